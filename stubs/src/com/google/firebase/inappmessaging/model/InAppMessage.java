// Stand-in for Firebase In-App Messaging: com.google.firebase.inappmessaging.model.InAppMessage, one
// campaign's message (here only its campaign id).
package com.google.firebase.inappmessaging.model;

public class InAppMessage {
    private final String campaignId;

    public InAppMessage(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getCampaignId() {
        return campaignId;
    }
}
