/*
 * Wraps a single Subject string, set once by the constructor and returned by getSubject.
 */
package gettersetter;

public class get_set_subject 
{
	String Subject;
	public get_set_subject(String Subject)
	{
		this.Subject=Subject;
	}
	public String getSubject() {
		return Subject;
	}
}
