/*
 * Shows a five-star rating dialog with no title and a transparent window background, which the
 * back key does not cancel. Every click goes through one onClick. Tapping a star stores a rating
 * from 1 to 5 and swaps the icon and title, and updateStars fills that many stars and relabels the
 * submit button. Submit with 4 or 5 opens the app's store page, and with 1 to 3 it swaps this
 * dialog for a feedback dialog. With no star chosen, submit shakes the star row. Close also
 * finishes the activity, while the negative button only dismisses the dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaria.query.yts.R;

public final class RatingDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;
    public TextView closeButton;
    public ImageView iconView;

    public TextView ratingTextView;
    public ViewGroup ratingBarLayout;
    /**
     * 0 means no star has been chosen yet; star clicks set it to a value from 1 to 5, and the
     * submit branch reads it.
     */
    public int rating = 0;
    /**
     * Index i holds star i+1, so the test i < rating in updateStars lights exactly the first
     * rating stars.
     */
    public final ImageView[] stars = new ImageView[5];
    public TextView submitButton;
    public TextView titleView;

    public RatingDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        // Window.FEATURE_NO_TITLE must be requested before setContentView, or the
        // window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rating_dialog_layout);
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        submitButton = findViewById(R.id.text_view_submit);
        closeButton = findViewById(R.id.text_Close);
        ratingBarLayout = findViewById(R.id.linear_layout_RatingBar);
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        iconView = findViewById(R.id.dialog_rating_icon);
        titleView = findViewById(R.id.textViewRateTitle);
        ratingTextView = findViewById(R.id.textViewRate);
        // The title stays hidden until the first star click makes it visible.
        titleView.setVisibility(View.GONE);

        findViewById(R.id.dialog_rating_button_negative).setOnClickListener(this);

        ImageView star1 = findViewById(R.id.image_view_star_1);
        ImageView star2 = findViewById(R.id.image_view_star_2);
        ImageView star3 = findViewById(R.id.image_view_star_3);
        ImageView star4 = findViewById(R.id.image_view_star_4);
        ImageView star5 = findViewById(R.id.image_view_star_5);


        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);

        stars[0] = star1;
        stars[1] = star2;
        stars[2] = star3;
        stars[3] = star4;
        stars[4] = star5;

        // The shake plays once, at construction, on the whole star row.
        ratingBarLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
    }

    /**
     * For rating 3, indices 0 to 2 get the filled drawable and 3 to 4 the empty one. Any rating
     * below 4, including 0, labels submit with the feedback title.
     */
    public final void updateStars() {
        for (int i = 0; i < stars.length; i++) {
            if (i < rating) {
                stars[i].setImageResource(R.drawable.ic_round_star_on);
            } else {
                stars[i].setImageResource(R.drawable.ic_round_star);
            }
        }
        if (rating < 4) {
            submitButton.setText(R.string.rating_dialog_feedback_title);
        } else {
            submitButton.setText(R.string.rating_dialog_submit);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This is the default message for stars 1 to 3. Stars 4 and 5 both switch it to
        // rating_text_4, and star 5 takes its title from rating_text_5, not from a rating_title
        // resource.
        int messageRes = R.string.rating_text_1;
        // Each failed test falls to the next id. A matching star sets the rating, icon and title,
        // then drops to the shared update after the chain, while the buttons return early. Views
        // with any other id are ignored.
        if (id != R.id.image_view_star_1) {
            if (id != R.id.image_view_star_2) {
                if (id != R.id.image_view_star_3) {
                    if (id != R.id.image_view_star_4) {
                        if (id != R.id.image_view_star_5) {
                            if (id != R.id.text_view_submit) {
                                if (id != R.id.text_Close) {
                                    if (id != R.id.dialog_rating_button_negative) {
                                        return;
                                    }
                                } else {
                                    dismiss();
                                    activity.finish();
                                    return;
                                }
                                // Reached only by the negative button, which dismisses the dialog
                                // without finishing the activity.
                                dismiss();
                                return;
                            } else if (rating < 4) {
                                // A rating of 0 means no star was picked, so submit shakes the
                                // star row instead of opening feedback.
                                if (rating > 0) {
                                    // This dialog is dismissed before the feedback dialog is
                                    // shown, so only one of them is on screen.
                                    dismiss();
                                    Dialog feedbackDialog = new Dialog(getContext());
                                    feedbackDialog.setContentView(R.layout.dialog_feedback);
                                    feedbackDialog.setCancelable(false);
                                    feedbackDialog.setCanceledOnTouchOutside(false);
                                    feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

                                    final EditText feedbackInput = feedbackDialog.findViewById(R.id.dialog_rating_feedback);

                                    feedbackDialog.findViewById(R.id.dialog_rating_button_feedback_submit).setOnClickListener(view -> {
                                        // Input that is blank after trimming shakes the field.
                                        if (feedbackInput.getText().toString().trim().isEmpty()) {
                                            feedbackInput.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                                        }
                                    });

                                    feedbackDialog.findViewById(R.id.dialog_rating_button_feedback_cancel).setOnClickListener(view -> {
                                        feedbackDialog.dismiss();

                                    });

                                    feedbackDialog.show();
                                    return;
                                }
                                ratingBarLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                                return;
                            } else {
                                // The store link is built from the running package name, so it
                                // points at whichever app hosts this dialog.
                                activity.startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                                dismiss();
                                return;
                            }
                        } else {
                            rating = 5;
                            iconView.setImageResource(R.drawable.ic_rate5_icon);
                            titleView.setText(getContext().getResources().getString(R.string.rating_text_5));
                            messageRes = R.string.rating_text_4;
                        }
                    } else {
                        rating = 4;
                        iconView.setImageResource(R.drawable.ic_rate4_icon);
                        titleView.setText(getContext().getResources().getString(R.string.rating_title_4));
                        messageRes = R.string.rating_text_4;
                    }
                } else {
                    rating = 3;
                    iconView.setImageResource(R.drawable.ic_rate3_icon);
                    titleView.setText(getContext().getResources().getString(R.string.rating_title_3));
                }
            } else {
                rating = 2;
                iconView.setImageResource(R.drawable.ic_rate2_icon);
                titleView.setText(getContext().getResources().getString(R.string.rating_title_2));
            }
        } else {
            rating = 1;
            iconView.setImageResource(R.drawable.ic_rate1_icon);
            titleView.setText(getContext().getResources().getString(R.string.rating_title_1));
        }
        // Runs on every star click, since the constructor hid the title.
        titleView.setVisibility(View.VISIBLE);
        ratingTextView.setText(getContext().getResources().getString(messageRes));
        updateStars();
    }


}
