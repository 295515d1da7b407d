/*
 * Holds four or five strings for one item. The four-argument constructor leaves link null, so
 * anyone calling getLink must handle null unless setLink has run.
 */
package gettersetter;

public class getset_2 {


	
	
	   private  String headline;

	
	   private  String detailtext;
	   private  String image;
	   private String bound;
	   private String link;
	   
	   
	public String getLink() {
		return link;
	}


	public void setLink(String link) {
		this.link = link;
	}


	public String getBound() {
		return bound;
	}


	public void setBound(String bound) {
		this.bound = bound;
	}


	/**
	 * Every parameter is String, so the compiler cannot catch swapped arguments. This overload
	 * assigns everything except link.
	 */
	public getset_2(String headline,String detailtext,String image,String bound)
	   {
		this.headline = headline;
		this.detailtext = detailtext;
		this.image = image;
		this.bound = bound;
	   }
	
	   public getset_2(String headline,String detailtext,String image,String bound,String link)
	   {
		this.headline = headline;
		this.detailtext = detailtext;
		this.image = image;
		this.bound = bound;
		this.link = link;
	   }
	public String getHeadline() {
		return headline;
	}


	public void setHeadline(String headline) {
		this.headline = headline;
	}


	public String getDetailtext() {
		return detailtext;
	}


	public void setDetailtext(String detailtext) {
		this.detailtext = detailtext;
	}


	public String getImage() {
		return image;
	}


	public void setImage(String image) {
		this.image = image;
	}

}
