package b.b.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Stand-in for the rating dialog library: a plain dialog with a title, a description, a row of
 * stars, an optional comment field and three buttons, reported to the activity that shows it,
 * which is the dialog's listener. a_3 is its builder.
 */
public class a_2 {

    private final a_3 settings;
    private final Activity activity;

    private a_2(a_3 settings, Activity activity) {
        this.settings = settings;
        this.activity = activity;
    }

    /** Shows the dialog. */
    public void a() {
        i.b_2 listener = (i.b_2) activity;
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, 0);

        TextView description = new TextView(activity);
        description.setText(settings.description);
        content.addView(description);

        RatingBar stars = new RatingBar(activity);
        stars.setNumStars(settings.numberOfStars);
        stars.setStepSize(1);
        stars.setRating(settings.defaultRating);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stars.setProgressTintList(
                    ColorStateList.valueOf(activity.getResources().getColor(settings.starColor)));
        }
        content.addView(stars, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        EditText comment = new EditText(activity);
        if (settings.commentInput) {
            content.addView(comment);
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(settings.title)
                .setView(content)
                .setPositiveButton(settings.positive,
                        (d, which) -> listener.a((int) stars.getRating(), comment.getText().toString()))
                .setNegativeButton(settings.negative, (d, which) -> listener.i())
                .setNeutralButton(settings.neutral, (d, which) -> listener.f())
                .setCancelable(settings.cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(settings.cancelOnTouchOutside);
        dialog.show();
    }

    public static class a_3 {

        private String positive;
        private String negative;
        private String neutral;
        private String title;
        private String description;
        private int defaultRating;
        private int numberOfStars = 5;
        private int starColor = android.R.color.holo_orange_light;
        private boolean cancelable = true;
        private boolean cancelOnTouchOutside = true;
        private boolean commentInput = true;

        /** Positive button text. */
        public a_3 d(String text) {
            positive = text;
            return this;
        }

        /** Negative button text. */
        public a_3 b(String text) {
            negative = text;
            return this;
        }

        /** Neutral button text. */
        public a_3 c(String text) {
            neutral = text;
            return this;
        }

        /** Title. */
        public a_3 e(String text) {
            title = text;
            return this;
        }

        /** Description. */
        public a_3 a(String text) {
            description = text;
            return this;
        }

        /** Default rating. */
        public a_3 a(int rating) {
            defaultRating = rating;
            return this;
        }

        /** Number of stars. */
        public a_3 b(int stars) {
            numberOfStars = stars;
            return this;
        }

        /** Star colour resource. */
        public a_3 c(int colorResource) {
            starColor = colorResource;
            return this;
        }

        /** Whether the dialog can be cancelled. */
        public a_3 a(boolean enabled) {
            cancelable = enabled;
            return this;
        }

        /** Whether a touch outside cancels the dialog. */
        public a_3 b(boolean enabled) {
            cancelOnTouchOutside = enabled;
            return this;
        }

        /** Whether the comment field shows. */
        public a_3 c(boolean enabled) {
            commentInput = enabled;
            return this;
        }

        /** Creates the dialog for the activity, which is its listener. */
        public a_2 a(Activity activity) {
            return new a_2(this, activity);
        }
    }
}
