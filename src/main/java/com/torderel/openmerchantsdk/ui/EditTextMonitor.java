package com.torderel.openmerchantsdk.ui;

import android.text.Editable;

import com.torderel.openmerchantsdk.base.BaseTextWatcher;

import io.reactivex.subjects.PublishSubject;

/**
 * Emits the whole text of the watched field to the subject after every change, so an observer
 * (for example combineLatest over several fields) can decide when a button is enabled.
 */
public class EditTextMonitor extends BaseTextWatcher {
    private PublishSubject<String> mSubject;

    public EditTextMonitor(PublishSubject<String> subject) {
        mSubject = subject;
    }

    @Override
    public void afterTextChanged(Editable s) {
        mSubject.onNext(s.toString());
    }
}
