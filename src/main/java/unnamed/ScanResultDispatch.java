package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The block launched for a scan whose results go out with the frame's image: hands the results,
 * the image and its size to the result callback, then finishes the frame.
 */
public final class ScanResultDispatch implements Function2<Object, Continuation, Object> {
    public final FrameCompletion completion;
    public final FrameProxy frame;
    public final ScannerController scanner;
    public final List results;
    public final AtomicBoolean busy;

    /** continuation would be that of a block already started; launch gives the block its own. */
    public ScanResultDispatch(FrameCompletion completion, FrameProxy frame, ScannerController scanner, List results, AtomicBoolean busy, Continuation continuation) {
        this.completion = completion;
        this.frame = frame;
        this.scanner = scanner;
        this.results = results;
        this.busy = busy;
    }

    @Override
    public Object invoke(Object scope, Continuation continuation) {
        try {
            scanner.resultCallback.onScanned(results, frame.image, frame.width, frame.height);
        } finally {
            ScannerController.finishFrame(busy, completion, frame);
        }
        return Unit.INSTANCE;
    }
}
