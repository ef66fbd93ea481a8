/*
 * Empty base whose only role is to make detail models serializable.
 */
package com.torderel.platform.model.escrow.searchModel;

import java.io.Serializable;

 public class BaseDetailModel implements Serializable {
}
