/*
 * One tick of the verification code resend countdown: it decrements activity.countdown and reposts
 * activity.countdownTask on activity.handler every 1000 ms until the count reaches zero.
 */
package com.prirelio.njy.ui;

import com.prirelio.njy.R;

class RegisterCountdownTask implements Runnable {
    final RegisterActivity activity;

    RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown--;
        // Example: from 60 the tick shows 59 and reposts; the tick that starts at 1 reaches 0,
        // re-enables tvGetVcode and restores its label, ending the chain.
        if (activity.countdown == 0) {
            activity.tvGetVcode.setEnabled(true);
            activity.tvGetVcode.setText(R.string.register_get_vcode);
        } else {
            activity.tvGetVcode.setText(activity.countdown + " 秒后重发");
            activity.handler.postDelayed(activity.countdownTask, 1000);
        }
    }
}
