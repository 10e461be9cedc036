/*
 * greenDAO DAO for Meeting rows in the MEETING table, keyed by the text id. bindValues writes an
 * entity into a statement by 1-based column position, and readEntity reads a row from a cursor by
 * 0-based offset, both in the column order of Properties and createTable. A column change must
 * update Properties, createTable, texts, the bind positions and the read offsets together.
 */
package com.cyrozo.ixrodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

public class MeetingDao extends AbstractDao<Meeting, String> {
    public static final String TABLENAME = "MEETING";

    /**
     * The first argument is the property's ordinal, equal to its cursor offset and one less than
     * its bind position; true marks ID as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property NavigationTitle = new Property(2, String.class, "navigationTitle", false, "NAVIGATION_TITLE");
        public final static Property ChoiceDate = new Property(3, Date.class, "choiceDate", false, "CHOICE_DATE");
        public final static Property PartnersIconLabel = new Property(4, String.class, "partnersIconLabel", false, "PARTNERS_ICON_LABEL");
        public final static Property PartnersPageButtonLabel = new Property(5, String.class, "partnersPageButtonLabel", false, "PARTNERS_PAGE_BUTTON_LABEL");
        public final static Property PartnersPageTitleLabel = new Property(6, String.class, "partnersPageTitleLabel", false, "PARTNERS_PAGE_TITLE_LABEL");
        public final static Property EnableDigitalTransformation = new Property(7, boolean.class, "enableDigitalTransformation", false, "ENABLE_DIGITAL_TRANSFORMATION");
        public final static Property IncludeMemberPosts = new Property(8, boolean.class, "includeMemberPosts", false, "INCLUDE_MEMBER_POSTS");
    }

    public MeetingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The boolean columns are INTEGER NOT NULL and hold 0 or 1, and CHOICE_DATE holds epoch
     * milliseconds. ID is NOT NULL, so a Meeting without an id cannot be inserted.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MEETING\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"NAVIGATION_TITLE\" TEXT,\"CHOICE_DATE\" INTEGER," +
                "\"PARTNERS_ICON_LABEL\" TEXT,\"PARTNERS_PAGE_BUTTON_LABEL\" TEXT,\"PARTNERS_PAGE_TITLE_LABEL\" TEXT," +
                "\"ENABLE_DIGITAL_TRANSFORMATION\" INTEGER NOT NULL ,\"INCLUDE_MEMBER_POSTS\" INTEGER NOT NULL );");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Meeting entity) {
        // The statement is reused between entities, so without clearing, a column left unbound for
        // a null field would keep the previous entity's value.
        stmt.clearBindings();
        String[] texts = texts(entity);
        for (int i = 0; i < texts.length; i++) {
            // Maps each text index to a column. Indexes 0 to 2 go to columns 1 to 3, and indexes 3
            // to 5 skip column 4: partnersIconLabel at index 3 goes to column 5, and
            // partnersPageTitleLabel at index 5 goes to column 7. Null texts stay NULL.
            if (texts[i] != null) stmt.bindString(i < 3 ? i + 1 : i + 2, texts[i]);
        }
        // A null date leaves column 4 NULL.
        if (entity.getChoiceDate() != null) stmt.bindLong(4, entity.getChoiceDate().getTime());
        stmt.bindLong(8, entity.getEnableDigitalTransformation() ? 1L : 0L);
        stmt.bindLong(9, entity.getIncludeMemberPosts() ? 1L : 0L);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Meeting entity) {
        // Must bind exactly as the DatabaseStatement overload above, since both write the same
        // table.
        stmt.clearBindings();
        String[] texts = texts(entity);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) stmt.bindString(i < 3 ? i + 1 : i + 2, texts[i]);
        }
        if (entity.getChoiceDate() != null) stmt.bindLong(4, entity.getChoiceDate().getTime());
        stmt.bindLong(8, entity.getEnableDigitalTransformation() ? 1L : 0L);
        stmt.bindLong(9, entity.getIncludeMemberPosts() ? 1L : 0L);
    }

    /** The text columns in order, without CHOICE_DATE (column 4). */
    private static String[] texts(Meeting e) {
        return new String[]{e.getId(), e.getName(), e.getNavigationTitle(), e.getPartnersIconLabel(),
                e.getPartnersPageButtonLabel(), e.getPartnersPageTitleLabel()};
    }

    private static String text(Cursor cursor, int index) {
        // Checks isNull first, so NULL columns always read back as null.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset);
    }

    @Override
    protected Meeting readEntity(Cursor cursor, int offset) {
        Meeting entity = new Meeting();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Meeting entity, int offset) {
        entity.setId(cursor.getString(offset));
        entity.setName(text(cursor, offset + 1));
        entity.setNavigationTitle(text(cursor, offset + 2));
        // Offset 3 is CHOICE_DATE: stored milliseconds become a Date again, and NULL stays null.
        entity.setChoiceDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setPartnersIconLabel(text(cursor, offset + 4));
        entity.setPartnersPageButtonLabel(text(cursor, offset + 5));
        entity.setPartnersPageTitleLabel(text(cursor, offset + 6));
        // Any nonzero value reads as true; bindValues writes only 1 or 0.
        entity.setEnableDigitalTransformation(cursor.getShort(offset + 7) != 0);
        entity.setIncludeMemberPosts(cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected String updateKeyAfterInsert(Meeting entity, long rowId) {
        // The key is the id the entity already carries; SQLite's rowId plays no part.
        return entity.getId();
    }

    @Override
    protected String getKey(Meeting entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(Meeting entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
