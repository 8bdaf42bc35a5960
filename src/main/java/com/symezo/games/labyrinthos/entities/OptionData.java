/*
 * Holds one row of the options_data table, with its row id, name and value; the name has no
 * getter.
 */
package com.symezo.games.labyrinthos.entities;

/**
 * An option saved in the options_data table.
 */
public class OptionData {
	private int id;
	private String name;
	private String value;

	public OptionData(int id, String name, String value) {
		this.id = id;
		this.name = name;
		this.value = value;
	}

	public int getId() {
		return id;
	}

	public String getValue() {
		return value;
	}
}
