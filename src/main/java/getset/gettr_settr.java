/*
 * Holds a topic string and two ints, comment and id, set by the constructor and read back through
 * getters.
 */
package getset;

public class gettr_settr 
{
	  String topic;
	  int comment;
	  int id;
	  
	  public gettr_settr(String topic,int comment,int id)
	  {
		  this.topic=topic;
		  this.comment=comment;
		  this.id=id;
	  }
	  public String getTopic() {
		return topic;
	  }

	  public int getComment() {
		return comment;
	  }

	  public int getId() {
		return id;
	  }
}
