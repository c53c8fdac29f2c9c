/*
 * Dialog that maps up to five button views to the five options of a MultiButtonListener and
 * dismisses after any click.
 */
package com.dratavan.selnerex.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class MultiButtonDialog extends Dialog implements View.OnClickListener {

  private MultiButtonListener listener;
  private View firstButton;
  private View secondButton;
  private View thirdButton;
  private View fourthButton;
  private View fifthButton;


  @Override
  public void onClick(View v) {
    // Each button calls the option of its own position. Every click then dismisses.
    if (v == firstButton) {
      listener.onFirstOption();
    } else if (v == secondButton) {
      listener.onSecondOption();
    } else if (v == thirdButton) {
      listener.onThirdOption();
    }else if (v == fourthButton) {
      listener.onFourthOption();
    }
    else if (v == fifthButton) {
      listener.onFifthOption();
    }
    // Dismiss runs even when the clicked view matches no stored button.
    dismiss();
  }

  /**
   * Protected, so the dialog is created through subclasses.
   */
  protected MultiButtonDialog(Context context) {
    super(context);
  }




  /**
   * One callback per button position; onClick calls at most one of them per click.
   */
  public interface MultiButtonListener {
    void onFirstOption();

    void onSecondOption();

    void onThirdOption();

    void onFourthOption();

    void onFifthOption();
  }
}
