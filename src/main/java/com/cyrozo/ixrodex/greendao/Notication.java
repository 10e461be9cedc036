/*
 * Entity of the NOTICATION table: a uuid key and an optional link text, mapped by NoticationDao.
 */
package com.cyrozo.ixrodex.greendao;

public class Notication {
    private String uuid;
    private String linkTo;

    public Notication() {
    }

    public Notication(String uuid, String linkTo) {
        this.uuid = uuid;
        this.linkTo = linkTo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }
}
