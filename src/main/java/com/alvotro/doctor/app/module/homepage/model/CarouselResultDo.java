package com.alvotro.doctor.app.module.homepage.model;

/**
 * A carousel item (get.carousel.list): the image url and the page it links to.
 */
public class CarouselResultDo {
    private String url;

    private String link;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
