/*
 * Holds one contact's id, name, phone and phone flag. Setting the name, through setName or the
 * two-argument constructor, also fills a lowercase transliterated name and an index letter; both
 * derived fields can be overwritten through their own setters.
 */
package com.calvonix.model;

import android.text.TextUtils;

import java.io.Serializable;

import me.xuender.unidecode.Unidecode;

import util.LetterUtil;

public class ContactModel implements Serializable{


    private String contactId;
	//用户的名字
	private String name;

	private String namePinYin;
	private String firstLetter;

	private String phone;

	private int hasPhoneNumber;
	
	public ContactModel() {}

	public String getContactId() {
		return contactId;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public int getHasPhoneNumber() {
		return hasPhoneNumber;
	}

	public String getName() {
		return name;
	}

	public String getNamePinYin() {
		return namePinYin;
	}

	public String getPhone() {
		return phone;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public void setHasPhoneNumber(int hasPhoneNumber) {
		this.hasPhoneNumber = hasPhoneNumber;
	}

	public void setName(String name) {
		this.name = name;
		// A null or empty name leaves namePinYin and firstLetter at their previous values.
		if (!TextUtils.isEmpty(name)){
			// Unidecode turns non-Latin characters into an ASCII approximation, which is then
			// lowercased.
			String pinYin = Unidecode.decode(name).toLowerCase();
			this.namePinYin = pinYin;
			if (!TextUtils.isEmpty(pinYin)){
				// The first transliterated character is uppercased before LetterUtil maps it; an
				// empty transliteration leaves firstLetter unchanged.
				char header = pinYin.toUpperCase().charAt(0);
				this.firstLetter = LetterUtil.getLetter(header);
			}
		}
	}

	public void setNamePinYin(String namePinYin) {
		this.namePinYin = namePinYin;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public ContactModel(String name ,String phone ){
		this.setName(name);
		this.setPhone(phone);
	}
	
	
	
}
