/*
 * Shows a numbered list chosen by the launching intent and routes item taps to MCQs, PDF notes or
 * a mock test. The extra cardMainId (0, 1 or 2) picks database chapter names, the objectives
 * titles or the mind-map titles. cardTopId 10 shows chapters for a mock test, while 11 and 12 open
 * the bookmark and result-history screens on top of this one. Each tap first goes through an
 * interstitial ad, whose callback starts the next activity. For a mock test, show opens a
 * number-picker dialog of question counts in steps of ten.
 */
package com.qualetia.biologyguide.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.pavlospt.CircleView;
import com.qualetia.biologyguide.Class.AdsUtils;
import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.database.DatabaseHelper;
import com.qualetia.biologyguide.model.QuestionsMst;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class ChapterList_Activity extends AppCompatActivity implements NumberPicker.OnValueChangeListener {
    String[] mTopTitle = {"Mock Test", "Bookmarks", "Result History"};
    /**
     * Indexed by cardMainId: 0, 1 and 2 give the action bar title for each list.
     */
    String[] mMainTitle = {"MCQs With Solution","Objectives","Mind Maps And Notes"};
    String[] mObjectivesTitle = {"The Living World", "Biological Classification", "Plant Kingdom", "Animal Kingdom", "Morphology Of Flowering Plants", "Anatomy Of Flowering Plants", "Structural Organisation In Animals", "Cell: The Unit Of Life", "Biomolecules", "Cell Cycle And Cell Division", "Transport In Plants", "Mineral Nutrition", "Photosynthesis", "Respiration In Plants", "Plant Growth And Development", "Digestion And Absorption", "Breathing And Exchange Of Gases", "Body Fluids And Circulation", "Excretory Products And Their Elimination", "Locomotion And Movement", "Neural Control And Coordination", "Chemical Coordination And Integration", "Reproduction In Organisms", "Sexual Reproduction In Flowering Plants", "Human Reproduction", "Reproductive Health", "Principles Of Inheritance And Variation", "Molecular Basis Of Inheritance", "Evolution", "Human Health And Disease", "Strategies For Enhancement In Food Production", "Microbes In Human Welfare", "Biotechnology: Principles And Processes", "Biotechnology And Its Applications", "Organisms And Population", "Ecosystem", "Biodiversity And Its Conservation", "Environmental Issues"};
    String[] mMindMapsTitle = {"Class 11 Chapter-wise Mind Maps", "Class 12 Chapter-wise Mind Maps", "Diversity of Living Organisms", "Structural Organisation in Animals and Plants", "Cell: Structure and Function", "Plant Physiology", "Human Physiology", "Reproduction", "Genetics and Evolution", "Biology in Human Welfare", "Biotechnology and Its Application", "Ecology and Environment"};
    ChapterList_Activity context = this;
    DatabaseHelper db;
    public List<QuestionsMst> chpList;
    MyAdapter adapter;
    LinearLayout llads;
    ListView listView;
    Toolbar toolbar;
    /**
     * Boxed intent values are compared with equals against int literals, so the extras must have
     * been put as Integer to match.
     */
    Serializable selectedTopCard, selectedMainCard;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_toolbar);
        setContentView(R.layout.activity_chapterlist);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        selectedTopCard = getIntent().getSerializableExtra("cardTopId");
        selectedMainCard = getIntent().getSerializableExtra("cardMainId");
        listView = findViewById(R.id.listView);
        llads = findViewById(R.id.llads);

        // Chapter names are loaded whichever card was picked. They fill the list for cards 0 and
        // 10, and show reads que_no from them.
        chpList = getChapters();
        String[] chapter = new String[chpList.size()];
        for (int i = 0; i < chpList.size(); i++) {
            chapter[i] = chpList.get(i).getCh_name();
        }

        if (selectedMainCard != null && selectedMainCard.equals(0)) {
            adapter = new MyAdapter(this, chapter);
            getSupportActionBar().setTitle(mMainTitle[0]);
        } else if (selectedMainCard != null && selectedMainCard.equals(1)) {
            adapter = new MyAdapter(this, mObjectivesTitle);
            getSupportActionBar().setTitle(mMainTitle[1]);
        }  else if (selectedMainCard != null && selectedMainCard.equals(2)) {
            adapter = new MyAdapter(this, mMindMapsTitle);
            getSupportActionBar().setTitle(mMainTitle[2]);
        }

        // This check runs after the main-card one, so when both extras are set the top card's
        // adapter and title win. For 11 and 12 the adapter stays whatever the main card set, or
        // null.
        if (selectedTopCard != null && selectedTopCard.equals(10)) {
            adapter = new MyAdapter(this, chapter);
            getSupportActionBar().setTitle(mTopTitle[0]);
        } else if (selectedTopCard != null && selectedTopCard.equals(11)) {
            // This activity stays underneath, so Back from the opened screen returns here.
            startActivity(new Intent(this, BookmarkQuestionActivity.class));
        }else if (selectedTopCard != null && selectedTopCard.equals(12)) {
            startActivity(new Intent(this, ResultRecordActivity.class));
        }

        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // For card 0, position indexes chpList directly, which works because the chapter array
            // was built from chpList in the same order.
            if (selectedMainCard!= null && selectedMainCard.equals(0)) {
                AdsUtils.getInstance(context).loadAdmobInterstitial(context, () -> {
                    Intent intent = new Intent(ChapterList_Activity.this, McqActivity.class);
                    intent.putExtra("selectedChapterName", chpList.get(position).getCh_name());
                    intent.putExtra("selectedChapterNo", chpList.get(position).getCh_no());
                    intent.putExtra("cardMainId", selectedMainCard);
                    startActivity(intent);
                });
            } else if (selectedMainCard!= null && selectedMainCard.equals(1) | selectedMainCard.equals(2)) {
                AdsUtils.getInstance(context).loadAdmobInterstitial(context, () -> {
                    Intent intent = new Intent(ChapterList_Activity.this, PDFView_Activity.class);
                    // The raw list position is the only thing that tells PDFView_Activity which
                    // document to open.
                    intent.putExtra("listItemId", position);
                    intent.putExtra("cardMainId", selectedMainCard);
                    startActivity(intent);
                });
            } else if (selectedTopCard != null && selectedTopCard.equals(10)) {
                show(position);
            }
        });

        AdsUtils.showGoogleBannerAd(this, llads, getWindowManager());
    }

    /**
     * On failure the stack trace is printed. The helper is closed and the chapter query runs either
     * way.
     */
    public List<QuestionsMst> getChapters() {
        db = new DatabaseHelper(this);
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return db.getChapters(this);
    }

    class MyAdapter extends ArrayAdapter<String> {
        Context context;
        String[] rTitle;

        MyAdapter(Context c, String[] title) {
            // The same array goes to the super constructor, so the row count equals rTitle's
            // length.
            super(c, R.layout.row, R.id.textView1, title);
            this.context = c;
            this.rTitle = title;
        }

        /**
         * Inflates a new row for each position without reusing convertView. The circle shows the
         * 1-based number (position 0 shows "1") and a color drawn at random from
         * R.array.androidcolors, so colors change each time a row is drawn.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = layoutInflater.inflate(R.layout.row, parent, false);
            CircleView circleView = row.findViewById(R.id.image);
            TextView myTitle = row.findViewById(R.id.textView1);
            myTitle.setText(rTitle[position]);
            circleView.setTitleText("" + (position + 1));
            int[] rColor = getResources().getIntArray(R.array.androidcolors);
            int randomColor = rColor[new Random().nextInt(rColor.length)];
            circleView.setBackgroundColor(randomColor);
            return row;
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish closes this screen directly instead of going through onBackPressed.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Plays the scroll sound on every picker step; each player is released when its sound ends.
     */
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.scroll2);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /**
     * Builds labels from start to finish in steps, plus "All Questions" at the end; step must be
     * non-zero. For start 10, finish 35, step 10: temp = 25/10+1 = 3, so the labels are "10",
     * "20", "30", "All Questions". Division truncates toward zero, so finish 5 gives (−5)/10+1 = 1
     * and the labels "10", "All Questions".
     */
    public String[] getArrayWithSteps(int start, int finish, int step) {
        int temp = ((finish - start) / step) + 1;
        String[] toReturn = new String[temp + 1];

        for (int i = 0; i < toReturn.length; i++) {
            if (i == toReturn.length - 1) {
                toReturn[i] = "All Questions";
            } else toReturn[i] = String.valueOf((i * step) + start);
        }
        return toReturn;
    }

    /**
     * Opens the question-count picker for the chapter at position, using that chapter's que_no as
     * the total.
     */
    public void show(int position) {
        final Dialog d = new Dialog(this);
        int que = chpList.get(position).getQue_no();
        // Back cannot close the dialog; only Cancel dismisses it, and Set starts the test without
        // dismissing it.
        d.setCancelable(false);
        String[] displayedValues = getArrayWithSteps(10, que, 10);
        d.setContentView(R.layout.np_dialog);
        NumberPicker np = d.findViewById(R.id.numberPicker1);
        np.setMinValue(0);
        // Equals the temp value in getArrayWithSteps, which is the last label index, so the picker
        // covers every label including "All Questions". For que 35 the maximum is 3, giving
        // indices 0 to 3.
        np.setMaxValue((que - 10) / 10 + 1);
        np.setDisplayedValues(displayedValues);
        np.setWrapSelectorWheel(false);
        // Blocks focus on the picker's text field, so the value changes only by scrolling or
        // tapping, never by typing.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Each step calls onValueChange, which plays the scroll sound.
        np.setOnValueChangedListener(this);
        np.setSoundEffectsEnabled(true);

        d.findViewById(R.id.btnSet).setOnClickListener(view -> {
            AdsUtils.getInstance(context).loadAdmobInterstitial(context, () -> {
                Intent i = new Intent(this, MockTestActivity.class);
                i.putExtra("selectedChapterName", chpList.get(position).getCh_name());
                i.putExtra("selectedChapterNo", chpList.get(position).getCh_no());
                i.putExtra("cardTopId", selectedTopCard);
                // Sends the label text, such as "20" or "All Questions", rather than the index,
                // and que goes along as the chapter total.
                i.putExtra("selectedQueRange", np.getDisplayedValues()[np.getValue()]);
                i.putExtra("queForDialog", que);
                startActivity(i);
            });
        });
        d.findViewById(R.id.btnCncl).setOnClickListener(v -> d.dismiss());
        d.show();
    }
}
