package com.pellaria.dualspace.Model.Photos;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for a named album of photos; Grpupid is the primary key, so writing a second album
 * with the same id through an update-style insert replaces the stored one rather than adding
 * another.
 */
public class Root extends RealmObject {

    @PrimaryKey
    private long Grpupid;
    private String GroupName;
    /**
     * Boxed Boolean, so it is null until set; unboxing it into a boolean before a setter call
     * throws.
     */
    private Boolean isgroup;
    /**
     * A managed list once stored, so adding or removing entries must happen inside a write
     * transaction.
     */
    private RealmList<Metadata> Metadata;
    /**
     * Dates are kept as plain strings, so any ordering by them is text ordering, not time
     * ordering.
     */
    private String Created_group_date;
    private String Modified_group_date;

    public long getGrpupid() {
        return Grpupid;
    }

    public void setGrpupid(long grpupid) {
        // Changing the key of an object already stored is not allowed.
        Grpupid = grpupid;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    /**
     * May return null; see isgroup.
     */
    public Boolean getIsgroup() {
        return isgroup;
    }

    public void setIsgroup(Boolean isgroup) {
        this.isgroup = isgroup;
    }

    public RealmList<Metadata> getMetadata() {
        return Metadata;
    }

    public void setMetadata(RealmList<Metadata> metadata) {
        Metadata = metadata;
    }

    public String getCreated_group_date() {
        return Created_group_date;
    }

    public void setCreated_group_date(String created_group_date) {
        Created_group_date = created_group_date;
    }

    public String getModified_group_date() {
        return Modified_group_date;
    }

    public void setModified_group_date(String modified_group_date) {
        Modified_group_date = modified_group_date;
    }
}
