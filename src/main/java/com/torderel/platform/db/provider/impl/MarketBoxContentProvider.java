/*
 * Gives the base provider a fixed database name and two table classes; the annotation supplies the
 * authority for handler URIs.
 */
package com.torderel.platform.db.provider.impl;

import com.torderel.platform.db.base.BaseContentProvider;

import java.util.ArrayList;

import k4.ProviderInfo;
import k4.TableDef;

import m4.MessageTable;
import tables.UserTable;

@ProviderInfo(authorities = "com.imipay.hqk.marketBox")
public class MarketBoxContentProvider extends BaseContentProvider {

    @Override
    protected ArrayList<Class<? extends TableDef>> provideTableClasses(
            ArrayList<Class<? extends TableDef>> tableList) {
        tableList.add(UserTable.class);
        tableList.add(MessageTable.class);
        return tableList;
    }

    @Override
    public String getDatabaseName() {
        // Because the name is constant, prepareDatabase never sees a change and builds the helper
        // only once.
        return "torderel_db";
    }

}
