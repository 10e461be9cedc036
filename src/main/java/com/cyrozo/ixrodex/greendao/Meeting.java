/*
 * Entity of the MEETING table, read and written column by column by MeetingDao. id is the primary
 * key, choiceDate is stored as epoch milliseconds, and the two flags are stored as 0 or 1.
 */
package com.cyrozo.ixrodex.greendao;

import java.util.Date;

public class Meeting {
    private String id;
    private String name;
    private String navigationTitle;
    /**
     * Null is allowed and leaves CHOICE_DATE NULL.
     */
    private Date choiceDate;
    private String partnersIconLabel;
    private String partnersPageButtonLabel;
    private String partnersPageTitleLabel;
    /**
     * Primitive flags: never null, false until set, and stored in NOT NULL columns.
     */
    private boolean enableDigitalTransformation;
    private boolean includeMemberPosts;

    /** Labels the server left out become empty texts. */
    public Meeting checkNull() {
        // navigationTitle falls back to name, then to an empty text: name "Expo" with no title
        // gives "Expo", and both null give "". id, name and choiceDate stay as they are, and
        // returning this lets the call be chained.
        if (navigationTitle == null) navigationTitle = name == null ? "" : name;
        if (partnersIconLabel == null) partnersIconLabel = "";
        if (partnersPageButtonLabel == null) partnersPageButtonLabel = "";
        if (partnersPageTitleLabel == null) partnersPageTitleLabel = "";
        return this;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNavigationTitle() { return navigationTitle; }
    public void setNavigationTitle(String navigationTitle) { this.navigationTitle = navigationTitle; }
    public Date getChoiceDate() { return choiceDate; }
    public void setChoiceDate(Date choiceDate) { this.choiceDate = choiceDate; }
    public String getPartnersIconLabel() { return partnersIconLabel; }
    public void setPartnersIconLabel(String partnersIconLabel) { this.partnersIconLabel = partnersIconLabel; }
    public String getPartnersPageButtonLabel() { return partnersPageButtonLabel; }
    public void setPartnersPageButtonLabel(String label) { this.partnersPageButtonLabel = label; }
    public String getPartnersPageTitleLabel() { return partnersPageTitleLabel; }
    public void setPartnersPageTitleLabel(String label) { this.partnersPageTitleLabel = label; }
    public boolean getEnableDigitalTransformation() { return enableDigitalTransformation; }
    public void setEnableDigitalTransformation(boolean enable) { this.enableDigitalTransformation = enable; }
    public boolean getIncludeMemberPosts() { return includeMemberPosts; }
    public void setIncludeMemberPosts(boolean includeMemberPosts) { this.includeMemberPosts = includeMemberPosts; }
}
