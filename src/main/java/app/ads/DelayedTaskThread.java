/*
 * Runs one short job off the main thread for a screen, chosen by an integer kind. Most kinds just
 * post message 0 to the target activity's handler so the work goes on in that handler's thread.
 * Kind 1 posts the Sau_Manager status, and kind 2 waits two seconds before swapping the splash
 * screen for the main one. The target is kept as a plain Object and cast in run, so the kind must
 * match the activity type or the cast throws ClassCastException.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.lorvaria.query.yts.MainActivity;
import com.lorvaria.query.yts.NotificationActivityAction;
import com.lorvaria.query.yts.Sau_Manager;
import com.lorvaria.query.yts.SplashActivity;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGORG;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGWE;
import com.lorvaria.query.yts.ioffer.ActivityOfferORG;
import com.lorvaria.query.yts.ioffer.ActivityOfferSBF;
import com.lorvaria.query.yts.ioffer.ActivityOfferSZAIN;
import com.lorvaria.query.yts.ioffer.ActivityOfferUMN;
import com.lorvaria.query.yts.ioffer.ActivityOfferWAI;
import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;
import com.lorvaria.query.yts.ioffer.ActivityOfferYOU;
import com.lorvaria.query.yts.nets.ActivityAdenNet;
import com.lorvaria.query.yts.nets.ActivityYemNet;

import threads.BackgroundThreadFactory;

// The kind selects the task; threads made by the factory (kind 14) run their runnable at background priority.
public final class DelayedTaskThread extends Thread {
    /**
     * Fixed at construction. Values 0 to 13 pick a screen task, and any other value, including the
     * factory's 14, falls through to default.
     */
    public final int kind;
    /**
     * Either the owning factory or the activity whose handler gets signalled; its runtime type
     * must fit the case that kind selects.
     */
    public final Object target;

    /**
     * The runnable given to super here is what the default branch later runs through super.run().
     */
    public DelayedTaskThread(BackgroundThreadFactory owner, Runnable runnable, String name) {
        super(runnable, name);
        kind = 14;
        target = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NotificationActivityAction na = (NotificationActivityAction) target;
                // Message 0 hands control back to the notification screen's startTask handler,
                // since a background thread may not touch views itself.
                na.startTask.sendEmptyMessage(0);
                return;

            case 1:
                Sau_Manager nav = (Sau_Manager) target;
                // The what value is the static Sau_Manager.status that MainMenuHandler sets before
                // launching, so the handler learns which of codes 1 to 3 was picked.
                nav.backCallback.sendEmptyMessage(Sau_Manager.status);
                return;

            case 2:
                try {
                    // Keeps the splash on screen about two seconds; an interrupt only ends the
                    // wait early.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                }
                SplashActivity splash = (SplashActivity) target;
                try {
                    // Any exception from finishing or starting is swallowed, so the thread just
                    // ends.
                    splash.finish();
                    splash.startActivity(new Intent(splash, MainActivity.class));
                } catch (Exception e) {
                }
                return;

            case 3:
                ActivityOfferEGORG egorg = (ActivityOfferEGORG) target;
                egorg.handler.sendEmptyMessage(0);
                return;

            case 4:
                ActivityOfferEGWE egwe = (ActivityOfferEGWE) target;
                egwe.handler.sendEmptyMessage(0);
                return;

            case 5:
                ActivityOfferORG org = (ActivityOfferORG) target;
                org.handler.sendEmptyMessage(0);
                return;

            case 6:
                ActivityOfferSBF sbf = (ActivityOfferSBF) target;
                sbf.handler.sendEmptyMessage(0);
                return;

            case 7:
                ActivityOfferSZAIN szain = (ActivityOfferSZAIN) target;
                szain.handler.sendEmptyMessage(0);
                return;

            case 8:
                ActivityOfferUMN umn = (ActivityOfferUMN) target;
                umn.handler.sendEmptyMessage(0);
                return;

            case 9:
                ActivityOfferWAI wai = (ActivityOfferWAI) target;
                wai.handler.sendEmptyMessage(0);
                return;

            case 10:
                ActivityOfferYMB ymb = (ActivityOfferYMB) target;
                ymb.handler.sendEmptyMessage(0);
                return;

            case 11:
                ActivityOfferYOU you = (ActivityOfferYOU) target;
                you.handler.sendEmptyMessage(0);
                return;

            case 12:
                ActivityAdenNet aden = (ActivityAdenNet) target;
                aden.handler.sendEmptyMessage(0);
                return;

            case 13:
                ActivityYemNet yemen = (ActivityYemNet) target;
                yemen.handler.sendEmptyMessage(0);
                return;

            default:
                // Lowers the priority before running the wrapped runnable so background work
                // competes less with the UI thread.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                super.run();
        }
    }

    /**
     * Used for kinds 0 to 13. This thread has no runnable, so only the switch does any work.
     */
    public DelayedTaskThread(Activity activity, int kind) {
        super();
        this.kind = kind;
        this.target = activity;
    }
}
