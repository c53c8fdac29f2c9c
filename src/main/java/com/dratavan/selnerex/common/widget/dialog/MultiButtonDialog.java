package com.dratavan.selnerex.common.widget.dialog;

import android.app.Dialog;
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
    // Buttons do not map to options by position. First calls third, third calls fifth, fifth calls
    // first. Every click then dismisses.
    if (v == firstButton) {
      listener.onThirdOption();
    } else if (v == secondButton) {
      listener.onSecondOption();
    } else if (v == thirdButton) {
      listener.onFifthOption();
    }else if (v == fourthButton) {
      listener.onFourthOption();
    }
    else if (v == fifthButton) {
      listener.onFirstOption();
    }
    dismiss();
  }

  protected MultiButtonDialog() {
    super(null);
  }




  public interface MultiButtonListener {
    void onFirstOption();

    void onSecondOption();

    void onThirdOption();

    void onFourthOption();

    void onFifthOption();
  }
}
