package com.melvavex.tmteatr.model.general;

import java.io.Serializable;

/**
 * Serializable person record with ids, name parts, a gender code, a birthdate string, a thumbnail
 * URL, and a type and rank. The type and the rank are each carried as an id plus a name and a
 * description. All getters return the raw fields, so unset strings come back as null, unlike Show
 * and ImageEntity, which substitute "". Nothing here derives a full name, parses the birthdate or
 * converts the gender code.
 */
public class Participant implements Serializable {
    private int id;
    /**
     * The type and rank ids sit beside their copied name and description strings, and no code here
     * keeps the ids and the text in sync.
     */
    private int participant_type_id;
    private int participant_rank_id;
    /**
     * Stored as a plain int; the meaning of each value is not defined in this class.
     */
    private int gender;
    private String firstname;
    private String lastname;
    private String middlename;
    private String nickname;
    /**
     * Kept as an unparsed string, so any date format check has to happen in the caller.
     */
    private String birthdate;
    private String participant_type_name;
    private String participant_type_description;
    private String participant_rank_name;
    private String participant_rank_description;
    /**
     * getThumbUrl returns null when this field is unset, so image loading code should handle that
     * case.
     */
    private String thumbUrl;

    public String getBirthdate() {
        return birthdate;
    }

    public String getFirstname() {
        return firstname;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMiddlename() {
        return middlename;
    }

    public String getNickname() {
        return nickname;
    }

    public String getParticipant_rank_description() {
        return participant_rank_description;
    }

    public int getParticipant_rank_id() {
        return participant_rank_id;
    }

    public String getParticipant_rank_name() {
        return participant_rank_name;
    }

    public String getParticipant_type_description() {
        return participant_type_description;
    }

    public int getParticipant_type_id() {
        return participant_type_id;
    }

    public String getParticipant_type_name() {
        return participant_type_name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setParticipant_rank_description(String participant_rank_description) {
        this.participant_rank_description = participant_rank_description;
    }

    public void setParticipant_rank_id(int participant_rank_id) {
        this.participant_rank_id = participant_rank_id;
    }

    public void setParticipant_rank_name(String participant_rank_name) {
        this.participant_rank_name = participant_rank_name;
    }

    public void setParticipant_type_description(String participant_type_description) {
        this.participant_type_description = participant_type_description;
    }

    public void setParticipant_type_id(int participant_type_id) {
        this.participant_type_id = participant_type_id;
    }

    public void setParticipant_type_name(String participant_type_name) {
        this.participant_type_name = participant_type_name;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
