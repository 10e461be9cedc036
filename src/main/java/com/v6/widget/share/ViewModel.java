/*
 * Holds three observable flags that tell the share editor layout which target is chosen.
 */
package com.v6.widget.share;

import androidx.databinding.ObservableField;

public class ViewModel {
    public ObservableField<Boolean> selLinkedIn;
    public ObservableField<Boolean> selTwitter;
    public ObservableField<Boolean> selFacebook;

    /**
     * Exactly one flag is true for 0, 1 or 2; any other value leaves all three false.
     */
    public ViewModel(int witch) {
        selLinkedIn = new ObservableField<>();
        selTwitter = new ObservableField<>();
        selFacebook = new ObservableField<>();
        selLinkedIn.set(witch == 0);
        selTwitter.set(witch == 1);
        selFacebook.set(witch == 2);
    }
}
