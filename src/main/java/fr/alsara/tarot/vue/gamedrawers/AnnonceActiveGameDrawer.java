/*
 * Runs the announcement step of a hand. A wheel offers "nothing to announce" plus the given
 * announcements, and for a poignée the player taps trumps in the hand to move them into the
 * selection row. chooseAnnonce posts the setup to the UI thread and then blocks on lock until
 * onValidate accepts the choice and notifies it; the caller then reads the chosen cards through
 * getSelectedCartes. The fields cartes and labels are rebuilt by each chooseAnnonce call and read
 * by the click, validation, key and layout callbacks.
 */
package fr.alsara.tarot.vue.gamedrawers;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.alsara.tarot.ViewCreator;
import fr.alsara.tarot.vue.wheel.WheelView;

import unnamed.Game;
import unnamed.CardSet;
import unnamed.Translations;
import unnamed.ArrayTools;
import unnamed.PoigneeRules;
import unnamed.LabelWheelAdapter;

public class AnnonceActiveGameDrawer extends ChienRoiGameDrawer {

    /**
     * Its current item indexes labels, and item 0 always means nothing announced.
     */
    WheelView wheel;
    TextView explication;

    /**
     * Only poigneeCount reads it, for the player count.
     */
    private Game jeu;
    /**
     * Cards chosen for the announcement, pushed to the selection row after each change;
     * chooseAnnonce resets it to an empty array.
     */
    private CardSet[] cartes;
    /**
     * Message keys parallel to the wheel items: index 0 is "annonce.rienAnnoncer" and the rest are
     * the keys passed to chooseAnnonce.
     */
    private String[] labels;


    public AnnonceActiveGameDrawer(Context context) {
        super(context, "annonce.finConsultation");

        // on enleve le bouton suivant qu'on utilisera après
        removeView(nextButton);

        wheel = ViewCreator.createWheel(context);
        RelativeLayout.LayoutParams rlp;

        rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.topMargin = 10;

        // The layout takes nextButton's id, so any sibling rule placed relative to that id now
        // anchors on this wheel-and-button row; the button itself is re-added inside the row
        // below.
        LinearLayout layout = new LinearLayout(context);
        layout.setId(nextButton.getId());
        layout.setGravity(Gravity.CENTER);
        layout.addView(wheel);

        // on ajoute un linearout pour pouvoir mettre le boutton en dessous
        addView(layout, rlp);

        rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.BELOW, wheel.getId());
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.topMargin = 10;

        layout.addView(nextButton);

        hand.setSelected(true);
        selection.setSelected(false);


        explication = ViewCreator.createTextView(context);
        explication.setShadowLayer(0, 0, 0, 0);
        explication.setTextColor(Color.BLACK);

        rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.BELOW, wheel.getId());
        addView(explication, rlp);
        // Hidden until updateVisibility finds a poignée chosen with no card picked; tapping it
        // removes it from this layout rather than only hiding it.
        explication.setVisibility(View.GONE);
        explication.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                removeView(explication);
            }
        });

    }
    /**
     * Looks up the required card count in the PoigneeRules table for the player count, so 3
     * players read index 0 and 4 players index 1. Any other key, including "annonce.rienAnnoncer",
     * gives 0 without touching jeu.
     */
    private int poigneeCount(String label)
    {
        int n = 0;
        if ("annonce.poignee.simple".equals(label))
            n = PoigneeRules.simpleCounts[jeu.getPlayers().length - 3];
        else if ("annonce.poignee.double".equals(label))
            n = PoigneeRules.doubleCounts[jeu.getPlayers().length - 3];
        else if ("annonce.poignee.triple".equals(label))
            n = PoigneeRules.tripleCounts[jeu.getPlayers().length - 3];
        return n;
    }

    private void removeCarte(CardSet c)
    {
        // Precondition: c is in cartes, as it comes from a click on the selection row;
        // ArrayTools.remove fills the one-shorter array with the remaining cards.
        CardSet[] nouvellesCartes = new CardSet[cartes.length - 1];
        ArrayTools.remove(cartes, nouvellesCartes, c);
        cartes = nouvellesCartes;
        refreshCartes();
    }

    private void addCarte(CardSet c)
    {
        // A card already chosen is ignored.
        if (!ArrayTools.contains(cartes, c))
        {
            String l = labels[wheel.getCurrentItem()];
            // While a poignée is on the wheel, only suit 4 (trumps) other than rank 21 is
            // accepted; any other card shows the error and leaves cartes unchanged. With nothing
            // announced, every card passes this check.
            if (("annonce.poignee.simple".equals(l)
                    || "annonce.poignee.double".equals(l)
                    || "annonce.poignee.triple".equals(l))
                    && !(c.getSuit() == 4 && c.getRank() != 21))
            {
                showMessage(messages.get("poignee.error.atout"));
                return;
            }
            CardSet[] nouvellesCartes = new CardSet[cartes.length + 1];
            ArrayTools.insert(cartes, nouvellesCartes, c);
            cartes = nouvellesCartes;
            refreshCartes();
        }
    }

    private void refreshCartes()
    {
        selection.setCartes(cartes);
    }

    // index de la première carte de la couleur 4 (atouts), décalé de la moitié des cartes de la couleur demandée
    protected int indexOfSpecialCard(CardSet[] cards, int type)
    {
        // Falls back to 0 when the hand has no suit-4 card. Example: trumps start at index 12 and
        // type 4 counts 6 trumps, so the result is 12 + 3 = 15, the middle of the trumps.
        int i = 0;

        for (i = 0; i < cards.length; i++)
        {
            if (cards[i].getSuit() == 4)
                break;
        }

        if (i >= cards.length)
            i = 0;
        i += CardSet.ofSuit(cards, type).length / 2;

        return i;
    }

    @Override
    protected void onValidate()
    {
        int index = wheel.getCurrentItem();

        // Item 0 is always accepted. Otherwise the chosen card count must equal poigneeCount for
        // the label; if not, a message with the required count is shown and chooseAnnonce stays
        // blocked.
        if (index != 0 && poigneeCount(labels[index]) != cartes.length)
            showMessage(messages.get("annonce.nbCartesAnnonce", poigneeCount(labels[index])));
        else
        {
            synchronized (lock)
            {
                lock.notify();
            }
        }
    }

    @Override
    protected void onSelectionCarteClicked(CardSet c)
    {
        removeCarte(c);
    }

    /**
     * Blocks the calling thread until onValidate notifies lock, so it must not run on the UI
     * thread, where the validating click is handled.
     */
    public void chooseAnnonce(String annonces[])
    {
        cartes = new CardSet[0];

        // Prepends the nothing option so it is always wheel item 0; two announcements give three
        // labels.
        labels = new String[annonces.length + 1];
        labels[0] = "annonce.rienAnnoncer";
        System.arraycopy(annonces, 0, labels, 1, annonces.length);

        String texts[] = new String[labels.length];
        for (int i = 0; i < texts.length; i++)
            texts[i] = messages.get(labels[i], poigneeCount(labels[i]));

        // The Runnable receives texts through init into a field that shadows labels, so the wheel
        // shows translated text while the outer labels keeps the keys that poigneeCount and
        // addCarte compare.
        activity.runOnUiThread(new Runnable()
        {

            private String[] labels;

            public Runnable init(String[] labels)
            {
                this.labels = labels;
                return this;
            }

            public void run()
            {
                selection.setCartes(new CardSet[]{});

                hand.setCartes(player.getCartes());

                wheel.setAdapter(new LabelWheelAdapter(labels));
                wheel.setCurrentItem(0);
                // Focus 0 is the wheel, as updateFocus marks it selected for that value.
                focus = 0;

                updateFocus();
                updateViews();
            }

        }.init(texts));

        synchronized (lock)
        {
            try
            {
                lock.wait();
            }
            catch (InterruptedException e) {}
        }

        // Runs only after validation has released the wait.
        activity.runOnUiThread(new Runnable()
        {

            public void run()
            {
                hand.refresh();
            }

        });
    }

    @Override
    protected void onHandCarteClicked(CardSet c)
    {
        addCarte(c);
    }

    @Override
    public CardSet[] getSelectedCartes()
    {
        return cartes;
    }

    /**
     * For a poignée, scrolls the hand to the middle of its trumps through indexOfSpecialCard with
     * suit 4; otherwise back to the first card.
     */
    protected void updateSelection()
    {
        int index = wheel.getCurrentItem();
        String l = labels[index];

        if ("annonce.poignee.simple".equals(l)
                || "annonce.poignee.double".equals(l)
                || "annonce.poignee.triple".equals(l))
            index = indexOfSpecialCard(player.getCartes(), 4);
        else
            index = 0;

        hand.setIndex(index);
    }

    protected void updateVisibility()
    {
        // Three cases. Item 0 hides both the row and the explanation. A poignée with no card view
        // in the row shows the explanation, brought to the front. Once a card is shown, the row
        // appears and the explanation hides.
        int has0 = wheel.getCurrentItem() == 0 ? View.GONE : selection.getContainer().getChildCount() > 0 ? View.GONE : View.VISIBLE;
        int hasN = wheel.getCurrentItem() == 0 ? View.GONE : selection.getContainer().getChildCount() > 0 ? View.VISIBLE : View.GONE;

        selection.setVisibility(hasN);
        if (has0 == View.VISIBLE)
        {
            bringChildToFront(explication);
        }
        explication.setVisibility(has0);
    }

    @Override
    protected void updateFocus()
    {
        wheel.setSelected(focus == 0);
        super.updateFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_DPAD_DOWN:

            // With nothing announced or no card chosen, down from the wheel jumps straight to
            // focus 2 and up from 2 returns to 0; other keys and cases go to the parent handler.
            if (focus == 0
                    && (wheel.getCurrentItem() == 0 || selection.getCartes().length == 0))
            {
                focus = 2;
                updateFocus();
                return true;
            }
            break;

        case KeyEvent.KEYCODE_DPAD_UP:

            if (focus == 2
                    && (wheel.getCurrentItem() == 0 || selection.getCartes().length == 0))
            {
                focus = 0;
                updateFocus();
                return true;
            }
            break;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Padding is cleared before the parent measures so the wheel's required width excludes it.
        wheel.setPadding(0);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int wlwidth = wheel.getRequiredWidth();
        int nwidth = nextButton.getMeasuredWidth();
        // Side padding is half the width left after wheel, button and 10 px, capped at 10. Width
        // 480, wheel 300 and button 100 give (480 - 410) / 2 = 35, capped to 10; a width of 400
        // gives -5.
        int toffset = Math.min(10, (View.MeasureSpec.getSize(widthMeasureSpec) - (wlwidth + nwidth + 10)) / 2);

        wheel.setPadding(toffset);

        measureEventails(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setMessageConfig(Translations config)
    {
        super.setMessageConfig(config);

        // Set after the parent call, which loads the messages this text comes from.
        explication.setText(messages.get("annonce.explication"));
    }

    /**
     * Must be called before a poignée key reaches poigneeCount, which reads the player count from
     * it.
     */
    public void setJeu(Game jeu) {
        this.jeu = jeu;
    }
}
