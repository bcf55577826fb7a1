/*
 * One set of fields serves two unrelated uses, chosen by constructor. The no-argument form turns
 * Android MotionEvents into per-pointer samples: pointerIds maps platform pointer ids to long ids
 * drawn from nextIndex, stylusFlags marks pointers whose ids survive a lift, and history is the
 * sample list refilled on each convert call. The base-string form is a retry counter, where
 * toolType is a pending flag, nextIndex the proposed delay, source the attempt count and history
 * the last delay. Each method works only on the form that set up its fields, because its casts
 * fail otherwise.
 */
package app.dm;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;

import java.io.Serializable;
import java.util.ArrayList;

public final class PointerTracker {
    public final Object pointerIds;
    public Object stylusFlags;
    public Serializable history;
    public int toolType;
    public int source;
    public long nextIndex;

    /**
     * pointerIds keeps the base unchanged, while stylusFlags starts as the base and is retagged by
     * nextRetry. nextIndex starts at Long.MAX_VALUE, and toolType and source start at 0.
     */
    public PointerTracker(String base) {
        X3.j_2.f("base", base);
        this.pointerIds = base;
        this.stylusFlags = base;
        this.nextIndex = 0x7FFFFFFFFFFFFFFFL;
    }

    /**
     * nextIndex starts at 0, so ids run 0, 1, 2 and so on. toolType and source start at -1 until a
     * single-pointer event records real values.
     */
    public PointerTracker() {
        this.pointerIds = new SparseLongArray();
        this.stylusFlags = new SparseBooleanArray();
        this.history = new ArrayList();
        this.toolType = -1;
        this.source = -1;
    }

    // Converts a MotionEvent into pointer samples, keeping a stable id per pointer across events.
    public j0.t_2 convert(MotionEvent ev, h1.t_2 mapper) {
        int actionMasked = ev.getActionMasked();
        SparseLongArray trackedIds = (SparseLongArray)this.pointerIds;
        SparseBooleanArray stylusIds = (SparseBooleanArray)this.stylusFlags;
        // ACTION_CANCEL (3) or ACTION_OUTSIDE (4) forgets every tracked pointer and yields no
        // samples, so the next gesture gets fresh ids.
        if(actionMasked == 3 || actionMasked == 4) {
            trackedIds.clear();
            stylusIds.clear();
            return null;
        }
        // With one pointer, a change of tool type or source clears both maps, so old ids are not
        // matched to the new device. nextIndex keeps counting.
        if(ev.getPointerCount() == 1) {
            int type = ev.getToolType(0);
            int src = ev.getSource();
            if(type != this.toolType || src != this.source) {
                this.toolType = type;
                this.source = src;
                stylusIds.clear();
                trackedIds.clear();
            }
        }
        int action = ev.getActionMasked();
        // ACTION_DOWN (0) and ACTION_POINTER_DOWN (5) register a new pointer, and a mouse (tool
        // type 3) is also marked in stylusIds. ACTION_HOVER_ENTER (9) registers pointer 0 without
        // marking it.
        if(action == 0 || action == 5) {
            int actionIndex = ev.getActionIndex();
            int pointerId = ev.getPointerId(actionIndex);
            if(trackedIds.indexOfKey(pointerId) < 0) {
                trackedIds.put(pointerId, this.nextIndex);
                ++this.nextIndex;
                if(ev.getToolType(actionIndex) == 3) {
                    stylusIds.put(pointerId, true);
                }
            }
        }
        else if(action == 9) {
            int pointerId = ev.getPointerId(0);
            if(trackedIds.indexOfKey(pointerId) < 0) {
                trackedIds.put(pointerId, this.nextIndex);
                ++this.nextIndex;
            }
        }
        // Hover means HOVER_ENTER, HOVER_MOVE or HOVER_EXIT (9, 7, 10), and scroll means
        // ACTION_SCROLL (8). The lifting pointer is index 0 on ACTION_UP, the action index on
        // ACTION_POINTER_UP, and -1 otherwise. Hovered pointers are marked so that a later lift
        // keeps their ids.
        boolean isHover = ev.getActionMasked() == 9 || ev.getActionMasked() == 7 || ev.getActionMasked() == 10;
        boolean isScroll = ev.getActionMasked() == 8;
        int upAction = ev.getActionMasked();
        int primaryIdx = upAction == 1 ? 0 : (upAction == 6 ? ev.getActionIndex() : -1);
        if(isHover) {
            stylusIds.put(ev.getPointerId(ev.getActionIndex()), true);
        }
        ((ArrayList)this.history).clear();
        int pointerCount = ev.getPointerCount();
        for(int index = 0; index < pointerCount; ++index) {
            // A pointer counts as down unless the event hovers, the pointer is the one lifting, or
            // the event is a scroll with no button pressed.
            boolean down = !isHover && index != primaryIdx && (!isScroll || ev.getButtonState() != 0);
            int pointerId = ev.getPointerId(index);
            int keyIndex = trackedIds.indexOfKey(pointerId);
            long id;
            if(keyIndex >= 0) {
                id = trackedIds.valueAt(keyIndex);
            }
            else {
                id = this.nextIndex;
                ++this.nextIndex;
                trackedIds.put(pointerId, id);
            }
            float pressure = ev.getPressure(index);
            long position = D.j_2.e(ev.getX(index), ev.getY(index));
            long originalPosition = N0.c_2.a(0.0f, 3, position);
            long screenPosition;
            // The first pointer takes the raw screen coordinates and maps them back through
            // mapper.C. From API 29, other pointers use a1.e.a.a. Before API 29 they keep their
            // local position, and mapper.p gives the screen position.
            if(index == 0) {
                screenPosition = D.j_2.e(ev.getRawX(), ev.getRawY());
                position = mapper.C(screenPosition);
            }
            else if(Build.VERSION.SDK_INT >= 0x1D) {
                screenPosition = a1.e.a.a(ev, index);
                position = mapper.C(screenPosition);
            }
            else {
                screenPosition = mapper.p(position);
            }
            int type = ev.getToolType(index);
            // Tool types map as follows: unknown 0 to 0, finger 1 to 1, stylus 2 to 3, mouse 3 to
            // 2, eraser 4 to 4, and anything else to 0.
            int kind = type == 0 ? 0 : (type == 1 ? 1 : (type == 2 ? 3 : (type == 3 ? 2 : (type == 4 ? 4 : 0))));
            int histLen = ev.getHistorySize();
            ArrayList historical = new ArrayList(histLen);
            int historySize = ev.getHistorySize();
            for(int step = 0; step < historySize; ++step) {
                float hx = ev.getHistoricalX(index, step);
                float hy = ev.getHistoricalY(index, step);
                if(!Float.isInfinite(hx) && !Float.isNaN(hx) && !Float.isInfinite(hy) && !Float.isNaN(hy)) {
                    long hpos = D.j_2.e(hx, hy);
                    long htime = ev.getHistoricalEventTime(step);
                    historical.add(new a1.d_2(htime, hpos, hpos));
                }
            }
            // For ACTION_SCROLL, the delta pairs AXIS_HSCROLL with the negated AXIS_VSCROLL, and
            // adding 0.0f turns -0.0f into 0.0f. Other actions use 0.
            long scrollDelta = ev.getActionMasked() == 8 ? D.j_2.e(ev.getAxisValue(10), -ev.getAxisValue(9) + 0.0f) : 0L;
            boolean stylus = stylusIds.get(ev.getPointerId(index), false);
            long ts = ev.getEventTime();
            ((ArrayList)this.history).add(new a1.s_2(id, ts, screenPosition, position, down, pressure, kind, stylus, historical, scrollDelta, originalPosition));
        }
        // On a lift, the pointer's id is dropped unless the pointer is marked in stylusIds, so
        // marked mouse or hover pointers keep one id across clicks.
        if(ev.getActionMasked() == 1 || ev.getActionMasked() == 6) {
            int pointerId = ev.getPointerId(ev.getActionIndex());
            if(!stylusIds.get(pointerId, false)) {
                stylusIds.delete(pointerId);
                trackedIds.delete(pointerId);
            }
        }
        // Any tracked id whose pointer is absent from the event is removed. The loop runs
        // backwards so that removeAt does not shift slots still to be visited.
        if(trackedIds.size() > ev.getPointerCount()) {
            for(int slot = trackedIds.size() - 1; slot > -1; --slot) {
                int key = trackedIds.keyAt(slot);
                int count = ev.getPointerCount();
                int pointerIndex = 0;
                boolean present = false;
                while(pointerIndex < count) {
                    if(ev.getPointerId(pointerIndex) == key) {
                        present = true;
                        break;
                    }
                    ++pointerIndex;
                }
                if(!present) {
                    trackedIds.removeAt(slot);
                    stylusIds.delete(key);
                }
            }
        }
        ev.getEventTime();
        return new j0.t_2((ArrayList)this.history, 20, ev);
    }

    /**
     * Returns the current tagged id: the base itself until the first nextRetry that returns a
     * Delay, then base-pN.
     */
    public final String getBase() {
        return (String)this.stylusFlags;
    }

    // Picks the next retry step and tags the base id with the attempt number.
    public final AppTheme nextRetry() {
        // toolType and nextIndex are read and then reset on every call, so the caller must set
        // them again before the next attempt. Once source reaches 50, Stop.second is returned.
        int pending = this.toolType;
        long delay = this.nextIndex;
        this.toolType = 0;
        this.nextIndex = 0x7FFFFFFFFFFFFFFFL;
        Stop idle = Stop.first;
        if(pending == 0) {
            return idle;
        }
        if(this.source >= 50) {
            return Stop.second;
        }
        // Each delay must be below the previous one. For example, with a last delay of 5 and a
        // proposed 8, the delay becomes 4, and source going from 2 to 3 retags the base as
        // base-p3.
        Long lastDelay = (Long)this.history;
        if(lastDelay != null && delay >= lastDelay) {
            delay = lastDelay - 1L;
        }
        if(delay < 1L) {
            return idle;
        }
        this.source++;
        this.history = delay;
        this.stylusFlags = (String)this.pointerIds + "-p" + this.source;
        return new Delay(delay);
    }
}
