/*
 * Nested serializable holders: the top level wraps a single Merchant, which holds this week's
 * name, dates and data lists and an UpWeek with last week's name and data.
 */
package com.torderel.platform.model.escrow;

import java.io.Serializable;
import java.util.List;

/**
 * The merchant chart of merchant/v1/statistics/echarts (Gson): this week's name, dates and values,
 * and last week's name and values under upWeek.
 */
public class MerStatisticsModel2 implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * merchant has only a getter, so it is filled only by deserialization.
	 */
	private Merchant merchant;

	public Merchant getMerchant() {
		return merchant;
	}

	public static class Merchant implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		/**
		 * Dates and values are kept as strings, not numbers.
		 */
		private List<String> date;
		private List<String> data;
		private UpWeek upWeek;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<String> getDate() {
			return date;
		}

		public void setDate(List<String> date) {
			this.date = date;
		}

		public List<String> getData() {
			return data;
		}

		public void setData(List<String> data) {
			this.data = data;
		}

		/**
		 * upWeek has no setter, so only deserialization fills it, and it is null if the server
		 * omits it.
		 */
		public UpWeek getUpWeek() {
			return upWeek;
		}
	}

	/**
	 * Last week's series: a name and values, with no dates of its own.
	 */
	public static class UpWeek implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		private List<String> data;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<String> getData() {
			return data;
		}

		public void setData(List<String> data) {
			this.data = data;
		}
	}
}
