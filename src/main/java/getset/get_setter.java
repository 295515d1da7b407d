/*
 * Carries seven strings handed to the constructor; getters return all but date, which has no
 * getter and is read only by code in package getset.
 */
package getset;

public class get_setter 
{
	  String headtext;
	  String des;
	  String date;
	  String pic;
	  String id;
	  String like;
	  String status;
	  
	  public get_setter(String headtext,String des,String date,String pic,String id,String like,String status)
	  {
		  this.headtext=headtext;
		  this.des=des;
		  this.date=date;
		  this.pic=pic;
		  this.id=id;
		  this.like=like;
		  this.status=status;
	  }
	  public String getHeadtext() {
		return headtext;
	  }

	  public String getDes() {
		return des;
	  }

	  public String getPic() {
		return pic;
	  }

	  public String getId() {
		return id;
	  }

	  public String getLike() {
		return like;
	  }

	  /**
	   * like is the one value with a setter, so it alone can change after construction.
	   */
	  public void setLike(String like) {
		this.like = like;
	  }

	  public String getStatus() {
		return status;
	  }
}
