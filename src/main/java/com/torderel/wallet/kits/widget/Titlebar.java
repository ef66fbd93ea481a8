/*
 * Builds an app bar from a Toolbar layout and, when the context is an AppCompatActivity, installs
 * it as the support action bar whose navigation button calls onBackPressed. It sets elevation or
 * adds a bottom shadow layout depending on API level, then applies the title and up-arrow setting
 * from kits_TitleBar attributes. The title field follows the title set through this class.
 */
package com.torderel.wallet.kits.widget;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torderel.wallet.kits.R;

import r5.CardUtils;

import logging.AppLogger;

public class Titlebar extends AppBarLayout {

    private String title;
    private ActionBar actionBar;
    private Toolbar toolbar;

    public Titlebar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.kits_layout_titlebar, this);

        toolbar = (Toolbar) contentView.findViewById(R.id.kits_toolbar);
        setupToolbar(context, toolbar);

        // From Lollipop on, elevation and an always-elevated animator give the shadow; older
        // versions inflate a separate bottom layout instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(getResources().getDimension(R.dimen.kits_toolbar_shadow));
            setStateListAnimator(AnimatorInflater.loadStateListAnimator(context,
                    R.animator.kits_appbar_always_elevated));
        } else {
            LayoutInflater.from(context).inflate(R.layout.kits_titlebar_bottom, this);
        }

        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.kits_TitleBar);
        title = attributes.getString(R.styleable.kits_TitleBar_android_title);

        // A missing or empty attribute sets an empty title rather than leaving the toolbar's
        // current one.
        if (CardUtils.isEmpty(title)) {
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(title);
        }

        // actionBar is non-null only when setupToolbar found an AppCompatActivity; the arrow
        // defaults to shown, as in setupToolbar.
        if (actionBar != null) {
            boolean showLeftArrow = attributes.getBoolean(R.styleable.kits_TitleBar_kits_showLeftArrow, true);
            actionBar.setDisplayHomeAsUpEnabled(showLeftArrow);
            actionBar.setDisplayShowHomeEnabled(showLeftArrow);
        }

        attributes.recycle();
    }

    /**
     * 设置actionBar
     */
    private void setupToolbar(final Context context, Toolbar toolbar) {
        if (context instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            appCompatActivity.setSupportActionBar(toolbar);
            actionBar = appCompatActivity.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            toolbar.setNavigationOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((AppCompatActivity) context).onBackPressed();
                }
            });
        } else {
            // The warning is skipped in the layout editor preview, where the context is not an
            // activity.
            if (!isInEditMode()) {
                AppLogger.warn("couldn't inject this class:" + context.toString());
            }
        }
    }

    /**
     * Returns the last title set through this class; a title set directly on getToolbar() is not
     * reflected.
     */
    public String getTitle() {
        return this.title;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitle(String text) {
        this.toolbar.setTitle(text);
        this.title = text;
    }

    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }
}
