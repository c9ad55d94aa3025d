/*
 * Drag callback for a Material BottomSheetBehavior. It keeps the sheet's left edge fixed and
 * limits the top through ActivationDialogState.clamp between x() and the drag range. It passes
 * each new top to u. On release it picks one of the library's states (3 expanded, 4 collapsed, 5
 * hidden or 6 half-expanded) and passes it to F. Capture is refused while the behavior's L is 1 or
 * its a0 flag is set.
 */
package app.sheet.callback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import dragging.Preconditions;

import ranges.ActivationDialogState;

public final class BottomSheetDragCallback extends Preconditions {
        public final BottomSheetBehavior behavior;

        public BottomSheetDragCallback(BottomSheetBehavior p_s) {
            super();
            this.behavior = p_s;
        }

        @Override
        public int getVerticalDragRange() {
            return behavior.I ? behavior.T : behavior.G;
        }

        @Override
        public int clampHorizontal(View p_child, int p_a) {
            // Returning the child's current left keeps it from moving sideways during the drag.
            return p_child.getLeft();
        }

        @Override
        public int clampVertical(View p_child, int p_top) {
            int a = behavior.x();
            return ActivationDialogState.clamp(p_top, a, this.getVerticalDragRange());
        }

        @Override
        public void onDragStateChanged(int p_a) {
            if (p_a == 1 && behavior.K) {
                behavior.D(1);
            }
        }

        @Override
        public void onPositionChanged(View p_changedView, int p_dx, int p_top) {
            behavior.u(p_top);
        }

        // Chooses the state to settle into from the release velocity and the sheet's position.
        @Override
        public void onViewReleased(View p_view, float p_a, float p_b) {
            int state;
            if (!(p_b < 0.0F)) {
                if (behavior.I && behavior.E(p_view, p_b)) {
                    if (!(Math.abs(p_a) < Math.abs(p_b)) || !(p_b > behavior.d)) {
                        int top = p_view.getTop();
                        // Example: with x() at 100 and T at 1000 the midpoint is 550, so a top of
                        // 600 gives state 5, while a top of 400 goes on to choose between 3 and 6.
                        if (!(top > (behavior.x() + behavior.T) / 2)) {
                            if (behavior.b || Math.abs(p_view.getTop() - behavior.x()) < Math.abs(p_view.getTop() - behavior.E)) {
                                state = 3;
                            } else {
                                state = 6;
                            }
                        } else {
                            state = 5;
                        }
                    } else {
                        state = 5;
                    }
                } else if (p_b != 0.0F && !(Math.abs(p_a) > Math.abs(p_b))) {
                    int top = p_view.getTop();
                    if (!behavior.b && Math.abs(top - behavior.E) < Math.abs(top - behavior.G)) {
                        state = 6;
                    } else {
                        state = 4;
                    }
                } else {
                    // This branch handles a p_b of zero or a p_a larger than p_b. Example with b
                    // false, E at 500 and G at 900: a top of 650 is 150 from E and 250 from G,
                    // giving 6. A top of 300 lies above E and is below its 600 distance to G,
                    // giving 3.
                    int top = p_view.getTop();
                    if (behavior.b) {
                        if (Math.abs(top - behavior.D) < Math.abs(top - behavior.G)) {
                            state = 3;
                        } else {
                            state = 4;
                        }
                    } else {
                        int halfOffset = behavior.E;
                        if (top < halfOffset) {
                            if (top < Math.abs(top - behavior.G)) {
                                state = 3;
                            } else {
                                state = 6;
                            }
                        } else if (Math.abs(top - halfOffset) < Math.abs(top - behavior.G)) {
                            state = 6;
                        } else {
                            state = 4;
                        }
                    }
                }
            } else if (!behavior.b) {
                int top = p_view.getTop();
                System.currentTimeMillis();
                if (top > behavior.E) {
                    state = 6;
                } else {
                    state = 3;
                }
            } else {
                state = 3;
            }
            behavior.F(p_view, true, state);
        }

        @Override
        public boolean tryCaptureView(View p_child, int p_pointerId) {
            int state = behavior.L;
            if (state == 1) {
                return false;
            }
            if (behavior.a0) {
                return false;
            }
            // In state 3, when the pointer matches Y, a view from V that can still scroll up keeps
            // the touch, and the sheet is not captured.
            if (state == 3 && behavior.Y == p_pointerId) {
                Reference scrollRef = behavior.V;
                View scroll;
                if (scrollRef != null) {
                    scroll = (View) scrollRef.get();
                } else {
                    scroll = null;
                }
                if (scroll != null && scroll.canScrollVertically(-1)) {
                    return false;
                }
            }
            System.currentTimeMillis();
            Reference viewRef = behavior.U;
            // Capture succeeds only for the view held in U, and a null or cleared reference
            // refuses it.
            return viewRef != null && viewRef.get() == p_child;
        }
    }
