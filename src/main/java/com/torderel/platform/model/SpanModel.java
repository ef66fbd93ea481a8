/*
 * Immutable pair: text and color are set only in the constructor and read through getters.
 */
package com.torderel.platform.model;

/**
 * 一段要着色的文字及其颜色
 */
public class SpanModel {

	private String text; //文字
	private int color; //颜色

	public SpanModel(String text, int color) {
		this.text = text;
		this.color = color;
	}

	public String getText() {
		return text;
	}

	public int getColor() {
		return color;
	}
}
