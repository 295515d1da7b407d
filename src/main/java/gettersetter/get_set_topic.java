/*
 * Holds a topic and a status string. The one-argument constructor leaves Status null until
 * setStatus is called.
 */
package gettersetter;

public class get_set_topic 
{
	String Topic;
	String Status;
	public get_set_topic(String Topic,String Status)
	{
		this.Topic=Topic;
		this.Status=Status;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String Status) {
		this.Status = Status;
	}
	public get_set_topic(String Topic)
	{
		this.Topic=Topic;
	}
	public String getTopic() {
		return Topic;
	}
	public void setTopic(String Topic) {
		this.Topic = Topic;
	}
}
