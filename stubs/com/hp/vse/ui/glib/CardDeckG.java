// Stand-in for the host's web framework: a deck of cards of which only the top one shows.
package com.hp.vse.ui.glib;

public class CardDeckG extends Gadget {
    private CardG top;

    public CardDeckG(Context context, String name) {
        super(context, name);
    }

    public CardG newCard(String name) {
        CardG card = new CardG(getContext(), name);
        if (top == null)
            top = card;
        return card;
    }

    public void setTopCard(CardG card) {
        top = card;
    }

    void html(StringBuilder b) {
        write(b, top);
    }

    public static class CardG extends LayoutG {
        CardG(Context context, String name) {
            super(context, name, 1);
        }
    }
}
