/*
 * Holds one task as MainActivity's task-list fetch fills it. Each of the seven string fields is
 * set from the same-named key of one JSON object in the reply's data array, and the filled objects
 * are then handed to the list adapter together.
 */
package com00002.codex.rossid.spinandwin.Getter_setter;

public class Offerwall_getter_setter {
    /**
     * Every field starts null until its setter runs; MainActivity sets each one through optString,
     * which stores an empty string for a key the object lacks.
     */
    String id, name, images, description, reward, url, message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
