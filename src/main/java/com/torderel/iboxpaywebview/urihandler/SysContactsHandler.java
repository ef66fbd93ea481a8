/*
 * Lets a page pick a contact and returns one of its phone numbers with the contact's name.
 * onReceiveUri first asks for READ_CONTACTS through TransferActivity with request code 99. Once
 * the permission is granted it opens the system contact picker with request code 1. The picked row
 * goes to getContactPhone, which reads the contact's numbers and answers the callback either
 * directly or after the user chooses from a list. Denial, cancel, a contact without numbers and
 * reading errors each end in a failure coded wallet-505 or wallet-506.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.torderel.iboxpaywebview.R;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.imageutil.ActivityResultListener;
import app.imageutil.ToastHelper;

public class SysContactsHandler extends UriDispatcherHandler {

    public SysContactsHandler(Application mApplication) {
        super(mApplication);
    }

    @Override
    public void onReceiveUri(final UriRequest uriRequest, final UriResponseCallback result) {

        checkContext(uriRequest);
        // The permission rationale text and request code 99 go with the request, and
        // onPermissionGranted checks the same code before it continues.
        TransferActivity.requestPermission(uriRequest.getActivity(), mApplication.getString(R.string.webview_get_contact_need_permission)
                , 99, new ActivityResultListener.PermissionCallback() {
                    @Override
                    public String[] initPermissions() {
                        String[] infos = {Manifest.permission.READ_CONTACTS};
                        return infos;
                    }

                    @Override
                    public void onPermissionGranted(int requestCode) {
                        // Only code 99, the code sent above, continues to the contact picker.
                        if (requestCode == 99) {

                            // TransferActivity hosts the launch. The launcher gets the activity to
                            // start from, and the listener gets its result.
                            TransferActivity.startActivityForResult(uriRequest.getActivity(), new ActivityResultListener.ActivityLauncher() {
                                @Override
                                public void startActivityForResult(Activity sourceActicity) {
                                    Intent intent = new Intent(Intent.ACTION_PICK,
                                            ContactsContract.Contacts.CONTENT_URI);
                                    // Request code 1 here must match the check in onActivityResult
                                    // below, or the result is ignored.
                                    sourceActicity.startActivityForResult(intent, 1);
                                }
                            },
                                    new ActivityResultListener() {
                                        @Override
                                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                            if (requestCode == 1) {
                                                if (resultCode == Activity.RESULT_OK) {
                                                    // Any exception while reading the picked contact,
                                                    // including a null data intent, is reported as
                                                    // UNEXPECTED wallet-505 with the exception's
                                                    // message.
                                                    try {
                                                        Uri uri = data.getData();
                                                        // The cursor from managedQuery is managed by the
                                                        // activity. getContactPhone closes only the phone
                                                        // cursor that it opens itself.
                                                        Cursor cur = (uriRequest.getActivity()).managedQuery(uri, null, null, null, null);
                                                        getContactPhone(uriRequest.getActivity(), cur, result);
                                                    } catch (Exception e) {
                                                        result.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "wallet-505", e.getMessage()));
                                                    }
                                                } else {
                                                    // Any result other than OK, such as backing out of
                                                    // the picker, becomes BUSINESS wallet-505 with the
                                                    // message "cancel".
                                                    result.onFailed(new BaseException(BaseException.Kind.BUSINESS, "wallet-505", "cancel"));
                                                }
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
                        // The call receives a dialog text, the setting and cancel labels, a click
                        // listener and the denied permissions. The listener fails the request with
                        // UNEXPECTED wallet-506 when it is clicked. When the call returns false,
                        // the request fails right here with the same error.
                        if (!TransferActivity.checkDeniedPermissionsNeverAskAgain(uriRequest.getActivity(), mApplication.
                                        getString(R.string.webview_contact_ask_again),
                                R.string.webview_setting, R.string.kits_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "wallet-506",
                                                mApplication.getString(R.string.webview_contact_permission_not_exit)));

                                    }
                                }, deniedPermissions)) {

                            result.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "wallet-506",
                                    mApplication.getString(R.string.webview_contact_permission_not_exit)));
                        }
                    }
                });
    }

    /**
     * Reads the phone numbers of the contact in the cursor's first row and reports one of them as
     * {"phone": number, "contactName": name}. When the contact has several numbers the user picks
     * one in a dialog. A cursor without a HAS_PHONE_NUMBER column returns at once, and the
     * callback is not called.
     */
    private void getContactPhone(Activity context, Cursor cursor, final UriResponseCallback result) {
        final ArrayList<String> phones = new ArrayList<>();
        // This stays "-" unless a phone row supplies a display name.
        String contactName = "-";
        cursor.moveToFirst();

        int phoneColumn = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        if (phoneColumn == -1) {
            return;
        }
        // getCount is checked first, so getInt is never read from an empty cursor. An empty
        // cursor, or a contact whose flag is 0, goes to the no-number branch.
        if (cursor.getCount() > 0 && cursor.getInt(phoneColumn) > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            // The contact ID selects that contact's rows from the phone data table through the
            // CONTACT_ID = ? query.
            String contactId = cursor.getString(idColumn);
            // 获得联系人电话的cursor
            Cursor phone = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId}, null);
            try {
                if (phone.moveToFirst()) {
                    // Each row adds its number. contactName is overwritten on every row, so it
                    // ends as the last row's display name.
                    for (; !phone.isAfterLast(); phone.moveToNext()) {
                        int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        String phoneNumber = phone.getString(index);
                        int displayNameIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        contactName = phone.getString(displayNameIndex);
                        phones.add(phoneNumber);
                    }

                    // A single number answers at once. For example, the numbers [a] give
                    // {"phone":"a","contactName":name}.
                    if (phones.size() == 1) {
                        JSONObject language = new JSONObject();
                        try {
                            language.put("phone", phones.get(0));
                            language.put("contactName", contactName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        result.onSuccess(language);
                    } else {
                        // With two or more numbers, for example [a, b], a titled list dialog shows
                        // both. Tapping b (which = 1) answers {"phone":"b","contactName":name}.
                        final String[] phonesArray = new String[phones.size()];
                        for (int i = 0; i < phones.size(); i++) {
                            phonesArray[i] = phones.get(i);
                        }
                        // The name is copied to a final local so the click listener can use it
                        // after the loop.
                        final String displayName = contactName;

                        new AlertDialog.Builder(context).setTitle(R.string.webview_phone_contact_select_title)
                                .setItems(phonesArray, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        JSONObject language = new JSONObject();
                                        try {
                                            language.put("phone", phonesArray[which]);
                                            language.put("contactName", displayName);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        result.onSuccess(language);
                                    }
                                }).show();
                    }
                } else {
                    // HAS_PHONE_NUMBER was positive but the query returned no phone row. The user
                    // sees a toast and the request fails with BUSINESS wallet-506.
                    ToastHelper.showToastRes(context, R.string.webview_phone_not_exist);
                    result.onFailed(new BaseException(BaseException.Kind.BUSINESS, "wallet-506",
                            context.getString(R.string.webview_phone_not_exist)));
                }
            } finally {
                // The finally block closes the phone cursor on every path, including after the
                // dialog is shown. The dialog uses its own array of the numbers, not the cursor.
                if (!phone.isClosed()) {
                    phone.close();
                }
            }

        } else {
            // A contact whose flag shows no phone number, or an empty picked cursor, gets the same
            // toast and wallet-506 failure.
            ToastHelper.showToastRes(context, R.string.webview_phone_not_exist);
            result.onFailed(new BaseException(BaseException.Kind.BUSINESS, "wallet-506",
                    context.getString(R.string.webview_phone_not_exist)));
        }
    }

    @Override
    protected String initModuleName() {
        return "Sys.contacts";
    }

    @Override
    public void onResponsed() {

    }
}
