/*
 * Wraps one uploaded URL as a response value, set when the object is built and replaceable through
 * its setter.
 */
package com.solledex.FindClub.request;

public class ResponseBannerDTO {
    private String uploadedUrl;

    public ResponseBannerDTO(String uploadedUrl) {
        this.uploadedUrl = uploadedUrl;
    }

    public String getUploadedUrl() {
        return uploadedUrl;
    }

    public void setUploadedUrl(String uploadedUrl) {
        this.uploadedUrl = uploadedUrl;
    }
}
