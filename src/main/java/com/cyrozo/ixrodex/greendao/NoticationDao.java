/*
 * greenDAO DAO for Notication rows in the NOTICATION table, keyed by the text uuid. bindValues
 * writes uuid to column 1 and linkTo to column 2, and readEntity reads them back from cursor
 * offsets 0 and 1.
 */
package com.cyrozo.ixrodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NoticationDao extends AbstractDao<Notication, String> {
    public static final String TABLENAME = "NOTICATION";

    public static class Properties {
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property LinkTo = new Property(1, String.class, "linkTo", false, "LINK_TO");
    }

    public NoticationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"NOTICATION\" (\"UUID\" TEXT PRIMARY KEY NOT NULL ,\"LINK_TO\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Notication entity) {
        // The statement is reused, so clearing keeps a null linkTo from inheriting the previous
        // entity's link.
        stmt.clearBindings();
        // uuid must be set before writing: it is bound without a null check, and
        // SQLiteStatement.bindString throws IllegalArgumentException on null.
        stmt.bindString(1, entity.getUuid());
        if (entity.getLinkTo() != null) stmt.bindString(2, entity.getLinkTo());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Notication entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getUuid());
        if (entity.getLinkTo() != null) stmt.bindString(2, entity.getLinkTo());
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset);
    }

    @Override
    protected Notication readEntity(Cursor cursor, int offset) {
        // Uses the same column order as the three-argument readEntity: offset holds the uuid and
        // offset + 1 the link, with NULL read as null.
        return new Notication(cursor.getString(offset), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected void readEntity(Cursor cursor, Notication entity, int offset) {
        entity.setUuid(cursor.getString(offset));
        entity.setLinkTo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected String updateKeyAfterInsert(Notication entity, long rowId) {
        // The key is the uuid the entity already carries; rowId is not used.
        return entity.getUuid();
    }

    @Override
    protected String getKey(Notication entity) {
        return entity != null ? entity.getUuid() : null;
    }

    @Override
    protected boolean hasKey(Notication entity) {
        // A Notication without a uuid counts as having no key.
        return entity.getUuid() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
