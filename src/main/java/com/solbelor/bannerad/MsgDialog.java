/*
 * Shows a modal dialog that is either an upgrade notice or a plain message, picked by the runtime
 * type of the content object passed to the constructor. The constructor sets the mode and fills
 * the views, but click handlers are attached only by show(SaveDataEvent), so calling the inherited
 * show() leaves both buttons without listeners. The action button either runs the upgrade path
 * (save through the event, open a download target, exit the process) or opens the message's link
 * and finishes the host activity. The close button and back key dismiss the dialog and release the
 * shared message images, except during a forced upgrade.
 */
package com.solbelor.bannerad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.bannerad.util.IntentUtil;
import com.solbelor.bannerad.util.StringUtil;
import com.solbelor.rpc.ads.model.GameAdMessage;
import com.solbelor.rpc.ads.model.GameAdUpgrade;

public class MsgDialog extends Dialog {
    /**
     * Stays 0 when content is neither type; initView then takes the message branch with _msg null,
     * so only the "message" title text is set.
     */
    private int MSG_TYPE = 0;

    private static final int TYPE_MSG = 1;
    private static final int TYPE_UPGRADE = 2;

    private RelativeLayout _root;
    private GameAdUpgrade _upgrd;
    private GameAdMessage _msg;

    private TextView _dialogTitle;
    private TextView _msgTitle;

    private TextView _msgText;

    private Button _buttonAction;
    private Button _buttonClose;

    private SaveDataEvent _saveEvent;

    private Activity _activity;

    public MsgDialog(Context context, Object content) {
        super(context, R.style.customized_dialog);
        // The context must be an Activity or this cast throws; the activity is later used to start
        // intents and to finish.
        _activity = (Activity) context;
        this.setContentView(R.layout.msg_dialog);
        if (content instanceof GameAdUpgrade) {
            MSG_TYPE = TYPE_UPGRADE;
            _upgrd = (GameAdUpgrade) content;
        } else if (content instanceof GameAdMessage) {
            MSG_TYPE = TYPE_MSG;
            _msg = (GameAdMessage) content;
        }
        initView();
    }

    private void initView() {
        _root = (RelativeLayout) findViewById(R.id.layout_msg_root);
        // The ImageManager backgrounds are optional; when null, the layout's own backgrounds stay.
        if (ImageManager.msg_bg != null) {
            _root.setBackgroundDrawable(ImageManager.msg_bg);
        }
        _dialogTitle = (TextView) findViewById(R.id.msg_notice_title);
        _msgTitle = (TextView) findViewById(R.id.msg_title);
        _msgText = (TextView) findViewById(R.id.msg_text);
        _buttonAction = (Button) findViewById(R.id.msg_action);
        if (ImageManager.msg_button_bg != null) {
            _buttonAction.setBackgroundDrawable(ImageManager.msg_button_bg);
        }

        if (MSG_TYPE == TYPE_UPGRADE) {
            _dialogTitle.setText(R.string.banner_upgrade);
            if (_upgrd != null) {
                if (StringUtil.isNotEmpty(_upgrd.title)) {
                    _msgTitle.setText(_upgrd.title);
                }
                if (StringUtil.isNotEmpty(_upgrd.desc)) {
                    _msgText.setText(_upgrd.desc);
                }
                _buttonAction.setText(R.string.banner_upgrade);
            } else {
                // Upgrade mode without upgrade data hides the action button, since there would be
                // nothing to download.
                _buttonAction.setVisibility(View.GONE);
            }
        } else {
            _dialogTitle.setText(R.string.banner_message);
            if (_msg != null) {
                if (StringUtil.isNotEmpty(_msg.title)) {
                    _msgTitle.setText(_msg.title);
                }
                if (StringUtil.isNotEmpty(_msg.desc)) {
                    _msgText.setText(_msg.desc);
                }
                _buttonAction.setText(R.string.banner_msg_ok);
            }
        }
    }

    private void setUpButtonEvent() {
        _buttonAction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MsgDialog.this.dismiss();
                if (MSG_TYPE == TYPE_UPGRADE) {
                    doUpgrade();
                    return;
                }
                if (MSG_TYPE == TYPE_MSG) {
                    goToLinkView();
                }
            }
        });

        _buttonClose = (Button) findViewById(R.id.ok);

        _buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // For a forced upgrade, close acts like the action button, so the dialog can only
                // be left by upgrading.
                if (MSG_TYPE == TYPE_UPGRADE && _upgrd.isForceUpgrade) {
                    doUpgrade();
                } else {
                    MsgDialog.this.dismiss();

                    ImageManager.releaseMsgBmp();
                    _upgrd = null;
                    _msg = null;
                }
            }
        });
    }

    private void doUpgrade() {
        // Saving runs before leaving the app; if it throws, the dialog closes and neither the
        // download nor the exit happens. With no event, the save step is skipped.
        if (_saveEvent != null) {
            try {
                _saveEvent.save();
            } catch (Exception e) {
                e.printStackTrace();
                this.dismiss();
                return;
            }
        }
        IntentUtil.toDownloadPlatform(_activity, _upgrd.downloadPackageName, _upgrd.marketLink, _upgrd.httpLink);
        // Ends the whole process right after handing off to the download target.
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as handled even when ignored for a forced upgrade, so the default back
        // handling cannot dismiss the dialog.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A forced upgrade cannot be dismissed with the back key
            if (MSG_TYPE != TYPE_UPGRADE || !_upgrd.isForceUpgrade) {
                this.dismiss();
                ImageManager.releaseMsgBmp();
                _upgrd = null;
                _msg = null;
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    public void show(SaveDataEvent event) {
        // Stored before the handlers are wired, because doUpgrade reads it on click.
        this._saveEvent = event;

        setUpButtonEvent();
        super.show();
    }

    private void goToLinkView() {
        // With an empty link, the click only dismisses the dialog.
        if (StringUtil.isNotEmpty(_msg.httpLink)) {
            Uri uri = Uri.parse(_msg.httpLink);
            doHttpLink(uri);
        }
    }

    private void doHttpLink(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            _activity.startActivity(intent);
            _activity.finish();
        } catch (Exception e) {
            // The activity finishes whether the view intent starts or throws, for example when no
            // app can open the URI.
            _activity.finish();
        }
    }
}
