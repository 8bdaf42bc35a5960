package com.symezo.games.labyrinthos.entities;

/**
 * A map of a pack with its saved best time. Two entries are equal when their map names are, so a
 * saved row finds its asset entry with indexOf.
 */
public class GameMapData {
	private int id;
	private String name;
	private int time;

	public GameMapData(String name) {
		this.name = name;
	}

	public GameMapData(int id, String name, int time) {
		this.id = id;
		this.name = name;
		this.time = time;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GameMapData && name.equals(((GameMapData) o).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
