/*
 * Holds one video's seven string fields, set one by one through setters. DatabaseHandler maps each
 * field to a column, and PlayVideoActivity fills it from the Intent arrays.
 */
package com.example.database;

/**
 * One favourite video, as stored by DatabaseHandler.
 */
public class Pojo {
	/**
	 * Every field starts as null, and a field never set reaches addFavorite as null, so its column
	 * is stored as SQL NULL.
	 */
	private String VId,CategoryName,VideoName,VideoType,VideoUrl,ImageUrl,Description;

	public Pojo() {
	}

	public String getVId() { return VId; }
	public void setVId(String vId) { VId = vId; }
	public String getCategoryName() { return CategoryName; }
	public void setCategoryName(String categoryName) { CategoryName = categoryName; }
	public String getVideoName() { return VideoName; }
	public void setVideoName(String videoName) { VideoName = videoName; }
	public String getVideoType() { return VideoType; }
	public void setVideoType(String videoType) { VideoType = videoType; }
	public String getVideoUrl() { return VideoUrl; }
	public void setVideoUrl(String videoUrl) { VideoUrl = videoUrl; }
	public String getImageUrl() { return ImageUrl; }
	public void setImageUrl(String imageUrl) { ImageUrl = imageUrl; }
	public String getDescription() { return Description; }
	public void setDescription(String description) { Description = description; }
}
