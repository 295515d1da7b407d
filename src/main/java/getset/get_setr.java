/*
 * Mutable holder for seven strings that the constructor sets together and that each have their own
 * getter and setter. Nothing is checked or copied, so null values pass through unchanged.
 */
package getset;

public class get_setr 
{
	  String cred;
	  String firstName;
	  String last;
	  String mail;
	  String nmber;
	  String cityy;
	  String colg;
	  
	  /**
	   * All seven parameters are String, so the compiler cannot catch arguments passed in the
	   * wrong order. Each argument lands in the field of the same position.
	   */
	  public get_setr(String cred,String firstName,String last,String mail,String nmber,String cityy,String colg)
	  {
		  this.cred=cred;
		  this.firstName=firstName;
		  this.last=last;
		  this.mail=mail;
		  this.nmber=nmber;
		  this.cityy=cityy;
		  this.colg=colg;
	  }
	  public String getCred() {
		
		return cred;
	  }

	  public void setCred(String cred) {
		
		this.cred = cred;
	   }

	  /**
	   * getFrst and setFrst read and write firstName. A rename of the field has to follow these
	   * shortened accessor names.
	   */
	  public String getFrst() {
		
		return firstName;
	  }

	  public void setFrst(String firstName) {
		
		this.firstName = firstName;
	  }

	  public String getLast() {
		
		return last;
	  }

	  public void setLast(String last) {
		this.last = last;
	  }

	  public String getMail() {
		
		return mail;
	  }

	  public void setMail(String mail) {
		this.mail = mail;
	  }

	  public String getNmber() {
		
		return nmber;
	  }

	  public void setNmber(String nmber) {
		this.nmber = nmber;
	  }

	  public String getCityy() {
		return cityy;
	  }

	  public void setCityy(String cityy) {
		this.cityy = cityy;
	   }

	  public String getColg() {
			return colg;
		  }

	  public void setColg(String colg) {
			this.colg = colg;
	   }

}
