/*
 * Help screen for users who received no SMS verification code. One button opens the dialer with a
 * number URI taken from resources. Both the hardware back key and the action-bar home item finish
 * the screen with RESULT_OK and an intent naming RegistActivity.
 */
package com.torderel.platform.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;

public class CannotReceiveSMSActivity extends BaseActivity {

  @BindView(R.id.btn_cannot_receive_sms_call_server)
  Button mBtnCannotReceiveSmsCallServer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cannot_receive_sms);
    // Binding must follow setContentView so the button already exists in the view tree.
    ButterKnife.bind(this);

    setTitle(R.string.can_not_receive_verify_code);

    mBtnCannotReceiveSmsCallServer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        callServer();
      }
    });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the back key, so the default finish is replaced by returnToRegist,
    // which sets a result first.
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        returnToRegist();
        return true;

      default:
        return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        returnToRegist();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void returnToRegist() {
    Intent intent = new Intent();
    intent.setClass(this, RegistActivity.class);
    // The intent is returned as result data to the caller; it does not start RegistActivity
    // itself.
    setResult(RESULT_OK, intent);
    finish();
  }

  private void callServer() {
    try {
      // ACTION_DIAL only fills in the number and needs no call permission; any failure, such as no
      // dialer app being installed, shows an error toast.
      Uri uri = Uri.parse(getString(R.string.call_server_uri));
      startActivity(new Intent(Intent.ACTION_DIAL, uri));
    } catch (Exception e) {
      displayToast(R.string.error);
      Log.e("BaseActivity", "callService: ", e);
    }
  }
}
