package app.sink;

import analytics.Event;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Represents an event queue used in LevelSink.
 * An Event Queue is used internally for buffering events.
 * Its operation is NOT thread-safe. Users of this class must ensure synchronization.
 * @see app.sink.LevelSink
 */
public class EventQueue implements Iterable<Event>{
    /**
     * Insertion order is kept. No method here removes events, so the queue and totalBytes only
     * grow until the holder swaps in a new queue.
     */
    public Queue<Event> events = new LinkedList<>();
    public long totalBytes = 0L;

    public boolean enqueue(Event e){
        if(events.offer(e)){
            // Counted only when offer succeeds, so totalBytes is the sum of estimateSize over
            // accepted events.
            totalBytes += e.estimateSize();
            return true;
        }else{
            return false;
        }
    }

    public int eventCount(){
        return events.size();
    }

    @Override
    public Iterator<Event> iterator() {
        return events.iterator();
    }

    public long getTotalBytes(){
        return totalBytes;
    }
}
