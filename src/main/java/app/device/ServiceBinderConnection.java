/*
 * Bridges Android's asynchronous service binding to a blocking call: onServiceConnected puts the
 * delivered IBinder on an unbounded queue, and takeBinder waits up to five seconds to take it. The
 * bound flag makes takeBinder a one-shot call per instance, so a second call throws
 * IllegalStateException even if the first one got nothing. Both type values lead to the same
 * behaviour in every method, and onServiceDisconnected leaves the queue and the flag unchanged.
 */
package app.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ServiceBinderConnection implements ServiceConnection {
    public final int type;
    public boolean bound;
    /**
     * Unbounded, so put in onServiceConnected does not wait for room; a binder stays here until
     * takeBinder polls it.
     */
    public final LinkedBlockingQueue binders;

    public ServiceBinderConnection(int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.bound = false;
                this.binders = new LinkedBlockingQueue();
                break;
            default:
                this.bound = false;
                this.binders = new LinkedBlockingQueue();
                break;
        }
    }

    private final void handleComponent(ComponentName name) {
    }

    private final void handleComponentDisconnect(ComponentName name) {
    }

    /**
     * The flag is set before waiting, so only one caller ever waits; poll returns null when no
     * binder arrives within five seconds, for example when the service never connects.
     */
    public final IBinder takeBinder() throws InterruptedException {
        switch (this.type) {
            case 0:
                if (this.bound) {
                    throw new IllegalStateException();
                } else {
                    this.bound = true;
                    return (IBinder) this.binders.poll(5L, TimeUnit.SECONDS);
                }
            default:
                if (this.bound) {
                    throw new IllegalStateException();
                } else {
                    this.bound = true;
                    return (IBinder) this.binders.poll(5L, TimeUnit.SECONDS);
                }
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        switch (this.type) {
            case 0:
                try {
                    this.binders.put(binder);
                    return;
                } catch (InterruptedException e) {
                    return;
                }
            default:
                try {
                    this.binders.put(binder);
                    return;
                } catch (InterruptedException e2) {
                    return;
                }
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        int i = this.type;
    }
}
