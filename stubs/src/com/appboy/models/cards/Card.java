// Stand-in for Braze's (Appboy's) content card model com.appboy.models.cards.Card, which no
// registry here serves: it keeps a card's id and flags as plain state and talks to no server.
package com.appboy.models.cards;

public class Card {
    private final String id;
    private final boolean control;
    private final boolean dismissibleByUser;
    private boolean dismissed;

    public Card(String id, boolean control, boolean dismissibleByUser) {
        this.id = id;
        this.control = control;
        this.dismissibleByUser = dismissibleByUser;
    }

    public String getId() {
        return id;
    }

    /** A control card belongs to an experiment's control group and is not shown to the user. */
    public boolean isControl() {
        return control;
    }

    public boolean getIsDismissibleByUser() {
        return dismissibleByUser;
    }

    public boolean getIsDismissed() {
        return dismissed;
    }

    public void setIsDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
