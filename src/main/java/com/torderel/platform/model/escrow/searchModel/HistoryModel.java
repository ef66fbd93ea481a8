package com.torderel.platform.model.escrow.searchModel;

import java.io.Serializable;
import java.util.List;

/**
 * Search suggestions of merchant/v1/selectByName (Gson): a list of name/value pairs (branch or
 * merchant name, and its code).
 */
public class HistoryModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ModelList> list;

	public List<ModelList> getList() {
		return list;
	}

	public void setList(List<ModelList> list) {
		this.list = list;
	}

	public static class ModelList implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		private String value;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
