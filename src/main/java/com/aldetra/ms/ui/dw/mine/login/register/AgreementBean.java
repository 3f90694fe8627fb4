/*
 * Gson holds the agreement response's fields here. Three fields take their JSON keys from
 * SerializedName, and agreement and contact are matched by their field names. The shown code reads
 * only userAgreement, and AgreementActivity renders it as HTML.
 */
package com.aldetra.ms.ui.dw.mine.login.register;

import com.google.gson.annotations.SerializedName;

public class AgreementBean {
    @SerializedName("aboutus")
    private String aboutUs;
    @SerializedName("aboutus_url")
    private String aboutUsUrl;
    /**
     * Read by AgreementActivity.setAgreement and passed to getHtmlString, which requires it to be
     * non-null.
     */
    @SerializedName("user_agreement")
    private String userAgreement;
    /**
     * Without an annotation this field maps to the JSON key "agreement".
     */
    private String agreement;
    private String contact;

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
