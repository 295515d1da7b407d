package mechanical.live;

/**
 * A job posting as job.php lists it: the form fees are its description and the website its detail.
 */
public class data {
	String title, postname, date, image, description, detail, vacancy;

	public data(String title, String postname, String date, String image, String description, String detail,
			String vacancy) {
		this.title = title;
		this.postname = postname;
		this.date = date;
		this.image = image;
		this.description = description;
		this.detail = detail;
		this.vacancy = vacancy;
	}

	public String getTitle() {
		return title;
	}

	public String getPostname() {
		return postname;
	}

	public String getDate() {
		return date;
	}

	public String getImage() {
		return image;
	}

	public String getDescription() {
		return description;
	}

	public String getDetail() {
		return detail;
	}

	public String getVacancy() {
		return vacancy;
	}
}
