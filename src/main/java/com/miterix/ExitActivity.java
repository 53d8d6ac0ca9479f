package com.miterix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Closes the app: started in a new, cleared task, it finishes at once and removes that task.
 */
public class ExitActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    finishAndRemoveTask();
  }

  public static void exitApplication(Context context) {
    Intent intent = new Intent(context, ExitActivity.class);
    intent.addFlags(
      Intent.FLAG_ACTIVITY_NEW_TASK |
      Intent.FLAG_ACTIVITY_CLEAR_TASK |
      Intent.FLAG_ACTIVITY_NO_ANIMATION |
      Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
    );
    context.startActivity(intent);
  }
}
