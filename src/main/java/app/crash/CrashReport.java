/*
 * Builds a plain-text report of the app's most recent crash and returns its timestamp and text as
 * a MapEntry, or null when there is nothing to report. buildReport combines two sources: a
 * last-java-crash.txt record in the no-backup files directory and, on SDK 30 or later, the
 * system's historical exit records, from which it picks the newest exit whose reason is in
 * crashReasons. The report starts with buildHeader's lines, adds detail chosen by the exit reason
 * (exception text, a decoded native tombstone or text excerpt, or an ANR trace excerpt), and ends
 * with readNativeStderr's lines. Each read or parse step catches Throwable into a Failure and
 * treats it as absent, so a damaged file or record only drops that section. The joined text is cut
 * to its last 48000 characters.
 */
package app.crash;

import format.DelayedTask;

import core.Failure;
import core.Pair;

import collections.ByteArrays;
import collections.CollectionHelpers;
import collections.EmptyList;
import collections.ListAppendUtil;
import collections.MapHelpers;
import collections.SetUtil;

import compat.EpochInfo;

import files.FileUtils;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import text.DefaultCharsets;
import text.StringHelpers;
import text.StringParsing;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import strings.Strings;

import compose.ComposeHelpers;
import lists.CommonUtils;
import results.ResultFactory;
import helpers.StreamUtils;
import helpers.RangeUtils;
import progressions.IntIterator;
import closeables.CloseableUtils;
import app.util4.AppUtils;

/**
 * Only the static members are used; nothing here constructs an instance.
 */
public abstract class CrashReport {
    /** Exit reasons that count as a crash: Java crash, native crash, ANR. */
    public static final Set crashReasons = SetUtil.setOf(new Integer[]{4, 5, 6});

    /**
     * Returns exactly five lines: title, app version, device, Android version and date. The time
     * is epoch milliseconds passed straight to Date, so the header shows the moment of the crash,
     * not the moment the report is built.
     */
    public static List buildHeader(long time) {
        String[] elements = new String[5];
        elements[0] = "PyBLØCK ᛒ crash report";
        elements[1] = "App: 1.4.6 (214)";
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String[] abis = Build.SUPPORTED_ABIS;
        // The supported ABIs are joined into a single string and shown in parentheses after the
        // manufacturer and model on the device line.
        String abiList = ByteArrays.joinToString(abis, null, 63);
        elements[2] = ComposeHelpers.appendAll(Strings.builderOf("Device: ", manufacturer, " ", model, " ("), abiList, ")");
        elements[3] = "Android: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
        // Locale.US keeps the digits ASCII whatever the device language is, and the Z pattern adds
        // the numeric zone offset, such as +0100, of the device's default time zone.
        elements[4] = Strings.concat("Date: ", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(new Date(time)));
        return CommonUtils.listOf(elements);
    }

    /**
     * Reads native-stderr.log from the no-backup directory and asks LogExtractor for the lines
     * that belong to the given process. A missing file or any exception becomes a Failure, which
     * is treated as no lines.
     */
    public static List readNativeStderr(Context context, Integer pid) {
        Object result;
        try {
            result = LogExtractor.extractProcessSection(
                    FileUtils.readLines(new File(context.getApplicationContext().getNoBackupFilesDir(), "native-stderr.log")),
                    pid);
        } catch (Throwable th) {
            result = ResultFactory.failure(th);
        }
        List noItems = EmptyList.INSTANCE;
        List lines = (List) (result instanceof Failure ? noItems : result);
        // The section heading is added only when there is at least one line, so an empty
        // extraction leaves no heading in the report.
        return !lines.isEmpty()
                ? CollectionHelpers.plus(CommonUtils.singletonListOf("--- Native stderr, last lines of the crashed run"), lines)
                : noItems;
    }

    /**
     * Returns the report for the newest crash, or null when neither the exit records nor the Java
     * crash file yield one. When a crash-like exit record is found and is not much older than the
     * Java crash record, the exit record drives the report; otherwise the Java record alone is
     * used.
     */
    public static MapEntry buildReport(Context context) {
        LastJavaCrash lastJavaCrash;
        {
            Object result;
            try {
                File noBackupFilesDir = context.getApplicationContext().getNoBackupFilesDir();
                File file = new File(noBackupFilesDir, "last-java-crash.txt");
                // A missing file gives null rather than a Failure; both end as lastJavaCrash being
                // null.
                if (!file.exists()) {
                    result = null;
                } else {
                    // "key=value" header lines, a blank line, then the exception text
                    List parts = StringHelpers.split(FileUtils.readText(file), new String[]{"\n\n"}, 2, 2);
                    String header = (String) parts.get(0);
                    // A file with no blank line has no body, so the exception text becomes empty.
                    String body = (String) (1 < parts.size() ? parts.get(1) : "");
                    ArrayList pairs = new ArrayList<>();
                    for (String line : (Iterable<String>) StringHelpers.lines(header)) {
                        List keyValue = StringHelpers.splitOnChars(line, new char[]{'='}, 2, 2);
                        // Header lines that do not split into exactly a key and a value are
                        // dropped, rather than stopping the parse.
                        if (keyValue.size() != 2) {
                            keyValue = null;
                        }
                        Pair pair;
                        if (keyValue != null) {
                            pair = new Pair(keyValue.get(0), keyValue.get(1));
                        } else {
                            pair = null;
                        }
                        if (pair != null) {
                            pairs.add(pair);
                        }
                    }
                    Map fields = MapHelpers.toMap(pairs);
                    String timeText = (String) fields.get("time");
                    Long parsedTime;
                    long time;
                    // A missing or non-numeric time value falls back to the file's modification
                    // time; for example "time=abc" uses lastModified().
                    if (timeText != null && (parsedTime = StringParsing.toLongOrNull(timeText)) != null) {
                        time = parsedTime;
                    } else {
                        time = file.lastModified();
                    }
                    String pidText = (String) fields.get("pid");
                    // pid stays null when the key is missing or not a number, and is passed on as
                    // null to readNativeStderr in the Java-only report.
                    Integer pid = pidText != null ? StringParsing.toIntOrNull(pidText) : null;
                    String threadText = (String) fields.get("thread");
                    // A missing thread key shows as "?" in the exception heading.
                    String thread = threadText == null ? "?" : threadText;
                    String text = StringHelpers.trim(body).toString();
                    result = new LastJavaCrash(time, pid, thread, text);
                }
            } catch (Throwable th) {
                result = ResultFactory.failure(th);
            }
            // Any exception while reading or parsing the file discards the whole Java crash
            // record.
            lastJavaCrash = (LastJavaCrash) (result instanceof Failure ? null : result);
        }
        ApplicationExitInfo info;
        // Exit records are only asked for on SDK 30 or later; on older systems info stays null and
        // only the Java crash file can produce a report.
        if (Build.VERSION.SDK_INT >= 30) {
            ActivityManager activityManager = context.getSystemService(ActivityManager.class);
            if (activityManager != null) {
                Object exitReasons;
                try {
                    exitReasons = EpochInfo.historicalExitReasons(activityManager, context.getPackageName());
                } catch (Throwable th) {
                    exitReasons = ResultFactory.failure(th);
                }
                // A failed query leaves info null, just like an absent ActivityManager.
                Iterable exitInfos = (List) (exitReasons instanceof Failure ? null : exitReasons);
                if (exitInfos != null) {
                    ArrayList matching = new ArrayList<>();
                    for (Object candidate : exitInfos) {
                        // The reason is boxed to an Integer so that contains compares it with the
                        // Integer elements of crashReasons.
                        Integer reason = ((ApplicationExitInfo) candidate).getReason();
                        if (crashReasons.contains(reason)) {
                            matching.add(candidate);
                        }
                    }
                    // newest crash-like exit
                    Iterator iterator = matching.iterator();
                    // Linear scan for the largest timestamp; because the comparison is strict, the
                    // earliest of several equal timestamps in list order is kept.
                    Object newest;
                    if (!iterator.hasNext()) {
                        newest = null;
                    } else {
                        newest = iterator.next();
                        if (iterator.hasNext()) {
                            long newestTime = ((ApplicationExitInfo) newest).getTimestamp();
                            do {
                                Object candidate = iterator.next();
                                long candidateTime = ((ApplicationExitInfo) candidate).getTimestamp();
                                if (newestTime < candidateTime) {
                                    newest = candidate;
                                    newestTime = candidateTime;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    info = (ApplicationExitInfo) newest;
                } else {
                    info = null;
                }
            } else {
                info = null;
            }
        } else {
            info = null;
        }
        // The exit record is used unless it is more than a minute older than the Java crash. With
        // a Java crash at 1,000,000 ms, an exit at 950,000 passes (950,000 ≥ 940,000), while an
        // exit at 900,000 falls through to the Java-only report below.
        if (info != null && Build.VERSION.SDK_INT >= 30 && (lastJavaCrash == null || info.getTimestamp() >= lastJavaCrash.time - 60000)) {
            // The exit's timestamp becomes the returned key and also dates the header.
            long timestamp = info.getTimestamp();
            ArrayList report = new ArrayList<>();
            ListAppendUtil.addAll(report, buildHeader(info.getTimestamp()));
            int reason = info.getReason();
            String reasonText;
            // Each listed reason code maps to a fixed label; any other value goes through
            // Strings.wrapNumber with an "unknown (" prefix and a ")" suffix.
            switch (reason) {
                case 1:
                    reasonText = "exit self";
                    break;
                case 2:
                    reasonText = "signaled";
                    break;
                case 3:
                    reasonText = "low memory";
                    break;
                case 4:
                    reasonText = "crash (Java/Kotlin)";
                    break;
                case 5:
                    reasonText = "native crash";
                    break;
                case 6:
                    reasonText = "ANR (not responding)";
                    break;
                case 7:
                    reasonText = "initialization failure";
                    break;
                case 8:
                    reasonText = "permission change";
                    break;
                case 9:
                    reasonText = "excessive resource usage";
                    break;
                case 10:
                    reasonText = "user requested";
                    break;
                case 11:
                    reasonText = "user stopped";
                    break;
                case 12:
                    reasonText = "dependency died";
                    break;
                case 13:
                    reasonText = "other";
                    break;
                case 14:
                    reasonText = "freezer";
                    break;
                case 15:
                    reasonText = "package state change";
                    break;
                case 16:
                    reasonText = "package updated";
                    break;
                default:
                    reasonText = Strings.wrapNumber(reason, "unknown (", ")");
                    break;
            }
            report.add("Reason: " + reasonText);
            String description = info.getDescription();
            // A null or blank description adds no Details line.
            if (description != null) {
                if (StringHelpers.isBlank(description)) {
                    description = null;
                }
                if (description != null) {
                    report.add("Details: ".concat(description));
                }
            }
            // Each threshold is an inclusive upper bound checked from the lowest up, so 230 reads
            // "perceptible", 231 reads "service" and anything above 400 reads "gone"; the raw
            // number follows in parentheses.
            int importance = info.getImportance();
            report.add("Importance: " + (importance <= 100 ? "foreground"
                    : importance <= 125 ? "foreground service"
                    : importance <= 200 ? "visible"
                    : importance <= 230 ? "perceptible"
                    : importance <= 300 ? "service"
                    : importance <= 325 ? "top sleeping"
                    : importance <= 350 ? "can't save state" : importance <= 400 ? "cached" : "gone") + " ("
                    + info.getImportance() + ")");
            report.add("Process: " + info.getProcessName() + " · pid " + info.getPid());
            Object traceResult;
            try {
                // A record without a trace gives null; otherwise the stream is read fully and
                // closed on both the success and the error path.
                InputStream traceInputStream = info.getTraceInputStream();
                if (traceInputStream == null) {
                    traceResult = null;
                } else {
                    try {
                        traceResult = StreamUtils.readBytes(traceInputStream);
                    } catch (Throwable th) {
                        // On a read error the stream is closed with the error passed along, then
                        // the error is rethrown so that the outer catch turns it into a Failure.
                        CloseableUtils.closeFinally(traceInputStream, th);
                        throw th;
                    }
                    CloseableUtils.closeFinally(traceInputStream, null);
                }
            } catch (Throwable th) {
                traceResult = ResultFactory.failure(th);
            }
            byte[] traceBytes = (byte[]) (traceResult instanceof Failure ? null : traceResult);
            // Missing and failed traces both become an empty array, so the branches below test
            // length instead of null.
            byte[] trace = traceBytes == null ? new byte[0] : traceBytes;
            int exitReason = info.getReason();
            // Reason 4 goes to the Java exception branch at the end, 5 to tombstone handling, and
            // 6 to the ANR excerpt; an ANR with an empty trace and every other reason add nothing
            // here.
            if (exitReason != 4) {
                if (exitReason != 5) {
                    if (exitReason == 6 && trace.length != 0) {
                        report.add("--- ANR trace (main thread first)");
                        Charset charset = DefaultCharsets.DEFAULT;
                        // The ANR trace bytes are decoded as text with DefaultCharsets.DEFAULT and
                        // split into lines for searching.
                        List traceLines = StringHelpers.lines(new String(trace, charset));
                        Iterator iterator = traceLines.iterator();
                        // Counts lines until one starts with "main" in quotes; mainIndex ends as
                        // that line's index, or -1 when no such line exists.
                        int mainIndex = 0;
                        int firstThreadIndex = -1;
                        while (true) {
                            if (!iterator.hasNext()) {
                                mainIndex = -1;
                                break;
                            }
                            if (StringParsing.startsWith(false, (String) iterator.next(), "\"main\"")) {
                                break;
                            }
                            mainIndex++;
                        }
                        List excerpt;
                        if (mainIndex >= 0) {
                            // Finds the first line starting with a quote, taken as the first
                            // thread header. The main header itself starts with a quote, so
                            // whenever this runs firstThreadIndex is found and is at most
                            // mainIndex.
                            int index = 0;
                            for (String line : (List<String>) traceLines) {
                                if (StringParsing.startsWith(false, line, "\"")) {
                                    firstThreadIndex = index;
                                    break;
                                }
                                index++;
                            }
                            // lines before the first thread, then the main thread up to the next blank line
                            List preamble = CollectionHelpers.take(traceLines, Math.min(firstThreadIndex < 0 ? 0 : firstThreadIndex, 12));
                            // Looks for the first blank line after the main header; when there is
                            // none, mainEnd is null and the main block runs to the end of the
                            // trace.
                            IntIterator rangeIterator = RangeUtils.until(mainIndex + 1, traceLines.size()).iterator();
                            Object blankIndex;
                            do {
                                if (!rangeIterator.hasNext) {
                                    blankIndex = null;
                                    break;
                                }
                                blankIndex = rangeIterator.next();
                            } while (!StringHelpers.isBlank((CharSequence) traceLines.get(((Number) blankIndex).intValue())));
                            Integer mainEnd = (Integer) blankIndex;
                            excerpt = CollectionHelpers.take(CollectionHelpers.plus(preamble,
                                    traceLines.subList(mainIndex, mainEnd != null ? mainEnd.intValue() : traceLines.size())), 160);
                        } else {
                            // Without a main thread the first 160 lines of the trace are used.
                            excerpt = CollectionHelpers.take(traceLines, 160);
                        }
                        ListAppendUtil.addAll(report, excerpt);
                    }
                } else {
                    // tombstone protobuf
                    Summary summary;
                    // An empty trace leaves summary null, which later shows the "no tombstone
                    // kept" note.
                    if (trace.length != 0) {
                        Object parsed;
                        try {
                            // If the top-level parse fails, summary stays null and, since the
                            // trace is not empty, the text or printable-run excerpt below is used
                            // instead.
                            parsed = AppUtils.parseFields(trace);
                        } catch (Throwable th) {
                            parsed = ResultFactory.failure(th);
                        }
                        List fields = (List) (parsed instanceof Failure ? null : parsed);
                        if (fields != null) {
                            // Numbered fields are read by number; the values read from 5 and 6
                            // become the pid and tid of the summary.
                            Long pid = AppUtils.readVarint(5, fields);
                            Long tid = AppUtils.readVarint(6, fields);
                            // Field 10 is parsed as a nested message into a Signal; an exception
                            // anywhere inside drops the whole signal to null while the rest of the
                            // summary goes on.
                            byte[] signalBytes = AppUtils.readField(10, fields);
                            Signal signal;
                            if (signalBytes != null) {
                                Object signalResult;
                                try {
                                    ArrayList signalFields = AppUtils.parseFields(signalBytes);
                                    Long hasFaultAddress = AppUtils.readVarint(8, signalFields);
                                    // The fault address is read only when field 8 equals exactly
                                    // 1; then field 9 gives it, or 0 when field 9 is absent.
                                    // Otherwise faultAddress stays null and no address line is
                                    // written.
                                    boolean faultAddressKnown = hasFaultAddress != null && hasFaultAddress.longValue() == 1L;
                                    Long number = AppUtils.readVarint(1, signalFields);
                                    byte[] nameBytes = AppUtils.readField(2, signalFields);
                                    String name = nameBytes != null ? AppUtils.decodeString(nameBytes) : null;
                                    Long code = AppUtils.readVarint(3, signalFields);
                                    byte[] codeNameBytes = AppUtils.readField(4, signalFields);
                                    String codeName = codeNameBytes != null ? AppUtils.decodeString(codeNameBytes) : null;
                                    Long faultAddress;
                                    if (faultAddressKnown) {
                                        Long address = AppUtils.readVarint(9, signalFields);
                                        faultAddress = address != null ? address.longValue() : 0L;
                                    } else {
                                        faultAddress = null;
                                    }
                                    signalResult = new Signal(number, name, code, codeName, faultAddress);
                                } catch (Throwable th) {
                                    signalResult = ResultFactory.failure(th);
                                }
                                signal = (Signal) (signalResult instanceof Failure ? null : signalResult);
                            } else {
                                signal = null;
                            }
                            byte[] abortBytes = AppUtils.readField(14, fields);
                            String abortMessage;
                            // The abort message is trimmed, and an empty result counts as no
                            // message.
                            if (abortBytes == null || (abortMessage = StringHelpers.trim(AppUtils.decodeString(abortBytes)).toString()) == null || abortMessage.length() <= 0) {
                                abortMessage = null;
                            }
                            // Each repeated field 15 entry is parsed on its own; entries that fail
                            // to parse, lack field 1 or decode to an empty string are skipped.
                            ArrayList causeEntries = AppUtils.readRepeated(15, fields);
                            ArrayList causes = new ArrayList<>();
                            for (byte[] causeBytes : (ArrayList<byte[]>) causeEntries) {
                                Object causeResult;
                                try {
                                    byte[] messageBytes = AppUtils.readField(1, AppUtils.parseFields(causeBytes));
                                    if (messageBytes != null) {
                                        causeResult = AppUtils.decodeString(messageBytes);
                                    } else {
                                        causeResult = null;
                                    }
                                } catch (Throwable th) {
                                    causeResult = ResultFactory.failure(th);
                                }
                                if (causeResult instanceof Failure) {
                                    causeResult = null;
                                }
                                String cause = (String) causeResult;
                                if (cause == null || cause.length() <= 0) {
                                    cause = null;
                                }
                                if (cause != null) {
                                    causes.add(cause);
                                }
                            }
                            // Each thread entry becomes an id and content pair; entries that fail
                            // to parse or lack content are left out of threads.
                            ArrayList threadEntries = AppUtils.readRepeated(16, fields);
                            ArrayList threads = new ArrayList<>();
                            for (byte[] threadBytes : (ArrayList<byte[]>) threadEntries) {
                                Object threadResult;
                                try {
                                    ArrayList threadFields = AppUtils.parseFields(threadBytes);
                                    Long threadId = AppUtils.readVarint(1, threadFields);
                                    byte[] threadContent = AppUtils.readField(2, threadFields);
                                    threadResult = new Pair(threadId, threadContent);
                                } catch (Throwable th) {
                                    threadResult = ResultFactory.failure(th);
                                }
                                if (threadResult instanceof Failure) {
                                    threadResult = null;
                                }
                                Pair entry = (Pair) threadResult;
                                Pair thread;
                                if (entry != null) {
                                    Long id = (Long) entry.first;
                                    byte[] content = (byte[]) entry.second;
                                    if (content != null) {
                                        thread = new Pair(id, content);
                                    } else {
                                        thread = null;
                                    }
                                } else {
                                    thread = null;
                                }
                                if (thread != null) {
                                    threads.add(thread);
                                }
                            }
                            // the crashing thread, else the first one
                            Iterator threadIterator = threads.iterator();
                            Object match;
                            // Objects.equals compares the boxed ids, so a null tid only matches a
                            // thread whose id is also null.
                            do {
                                if (!threadIterator.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = threadIterator.next();
                            } while (!Objects.equals(((Pair) match).first, tid));
                            Pair crashedThread = (Pair) match;
                            byte[] threadData;
                            // When no thread matches tid, or the match has no content, the first
                            // thread is used; with no threads at all there are no frames.
                            if (crashedThread == null || (threadData = (byte[]) crashedThread.second) == null) {
                                Pair firstThread = (Pair) CollectionHelpers.firstOrNull(threads);
                                if (firstThread != null) {
                                    threadData = (byte[]) firstThread.second;
                                } else {
                                    threadData = null;
                                }
                            }
                            List noItems = EmptyList.INSTANCE;
                            List frames;
                            String threadName = null;
                            // From the chosen thread, field 2 gives the name, where empty counts
                            // as none, and repeated field 4 gives the frames.
                            if (threadData != null) {
                                try {
                                    ArrayList threadFields = AppUtils.parseFields(threadData);
                                    byte[] nameBytes = AppUtils.readField(2, threadFields);
                                    if (nameBytes != null) {
                                        threadName = AppUtils.decodeString(nameBytes);
                                        if (threadName.length() <= 0) {
                                            threadName = null;
                                        }
                                    } else {
                                        threadName = null;
                                    }
                                    ArrayList frameEntries = AppUtils.readRepeated(4, threadFields);
                                    ArrayList parsedFrames = new ArrayList<>();
                                    for (byte[] frameBytes : (ArrayList<byte[]>) frameEntries) {
                                        Object frameResult;
                                        try {
                                            ArrayList frameFields = AppUtils.parseFields(frameBytes);
                                            // Absent numeric frame fields default to 0 and absent
                                            // text fields stay null; a frame that throws while
                                            // parsing is skipped, not the whole thread.
                                            Long relPc = AppUtils.readVarint(1, frameFields);
                                            long pc = relPc != null ? relPc.longValue() : 0L;
                                            byte[] fileBytes = AppUtils.readField(6, frameFields);
                                            String fileName = fileBytes != null ? AppUtils.decodeString(fileBytes) : null;
                                            byte[] functionBytes = AppUtils.readField(4, frameFields);
                                            String functionName = functionBytes != null ? AppUtils.decodeString(functionBytes) : null;
                                            Long offsetValue = AppUtils.readVarint(5, frameFields);
                                            long functionOffset = offsetValue != null ? offsetValue.longValue() : 0L;
                                            byte[] buildIdBytes = AppUtils.readField(8, frameFields);
                                            String buildId = buildIdBytes != null ? AppUtils.decodeString(buildIdBytes) : null;
                                            frameResult = new Frame(pc, functionOffset, fileName, functionName, buildId);
                                        } catch (Throwable th) {
                                            frameResult = ResultFactory.failure(th);
                                        }
                                        if (frameResult instanceof Failure) {
                                            frameResult = null;
                                        }
                                        Frame frame = (Frame) frameResult;
                                        if (frame != null) {
                                            parsedFrames.add(frame);
                                        }
                                    }
                                    frames = parsedFrames;
                                } catch (Throwable th) {
                                    ResultFactory.failure(th);
                                    frames = noItems;
                                }
                            } else {
                                frames = noItems;
                                threadName = null;
                            }
                            // Log lines from every repeated field 18 entry are collected in order;
                            // an entry that fails to parse adds nothing.
                            ArrayList logEntries = AppUtils.readRepeated(18, fields);
                            ArrayList logLines = new ArrayList<>();
                            for (byte[] logBytes : (ArrayList<byte[]>) logEntries) {
                                Object logResult;
                                try {
                                    logResult = AppUtils.parseLogLines(logBytes);
                                } catch (Throwable th) {
                                    logResult = ResultFactory.failure(th);
                                }
                                if (logResult instanceof Failure) {
                                    logResult = noItems;
                                }
                                ListAppendUtil.addAll(logLines, (Iterable) logResult);
                            }
                            summary = new Summary(pid, tid, signal, abortMessage, causes, threadName, frames, logLines);
                            // A summary with nothing to print is dropped; pid, tid and thread name
                            // alone do not count. The trace then goes to the excerpt branch
                            // instead.
                            if (signal == null && abortMessage == null && causes.isEmpty() && frames.isEmpty() && logLines.isEmpty()) {
                                summary = null;
                            }
                        } else {
                            summary = null;
                        }
                    } else {
                        summary = null;
                    }
                    if (summary != null) {
                        // Formats the summary in order: signal, fault address, abort message,
                        // causes, backtrace, then log lines.
                        ArrayList lines = new ArrayList<>();
                        Signal signal = summary.signal;
                        if (signal != null) {
                            Number number = signal.number;
                            // The signal label is the number after "signal " and the name in
                            // parentheses, leaving out whichever of the two is missing or empty.
                            String numberText = number != null ? DelayedTask.prefixed(number.longValue(), "signal ") : null;
                            String name = signal.name;
                            String nameText;
                            if (name != null) {
                                if (name.length() <= 0) {
                                    name = null;
                                }
                                if (name != null) {
                                    nameText = DelayedTask.wrap("(", name, ")");
                                } else {
                                    nameText = null;
                                }
                            } else {
                                nameText = null;
                            }
                            String signalText = CollectionHelpers.joinToString(ByteArrays.filterNotNull(new String[]{numberText, nameText}), " ", null, null, null, 62);
                            Number code = signal.code;
                            String codeText = code != null ? DelayedTask.prefixed(code.longValue(), "code ") : null;
                            String codeName = signal.codeName;
                            String codeNameText;
                            if (codeName != null) {
                                if (codeName.length() <= 0) {
                                    codeName = null;
                                }
                                if (codeName != null) {
                                    codeNameText = DelayedTask.wrap("(", codeName, ")");
                                } else {
                                    codeNameText = null;
                                }
                            } else {
                                codeNameText = null;
                            }
                            Iterable parts = CommonUtils.listOf(new String[]{signalText,
                                    CollectionHelpers.joinToString(ByteArrays.filterNotNull(new String[]{codeText, codeNameText}), " ", null, null, null, 62)});
                            // Empty parts are dropped, so a signal without a code does not leave a
                            // trailing separator on the line.
                            ArrayList nonEmptyParts = new ArrayList<>();
                            for (Object part : parts) {
                                if (((String) part).length() > 0) {
                                    nonEmptyParts.add(part);
                                }
                            }
                            lines.add("Signal: " + CollectionHelpers.joinToString(nonEmptyParts, ", ", null, null, null, 62));
                            Number faultAddress = signal.faultAddress;
                            if (faultAddress != null) {
                                // %x prints the long as lowercase hex, and a negative value prints
                                // in its two's-complement form, so -1 shows as 0xffffffffffffffff.
                                lines.add(String.format("Fault address: 0x%x",
                                        Arrays.copyOf(new Object[]{Long.valueOf(faultAddress.longValue())}, 1)));
                            }
                        }
                        String abortMessage = summary.abortMessage;
                        if (abortMessage != null) {
                            lines.add("Abort message: ".concat(abortMessage));
                        }
                        // Each cause gets a line of its own, in the order they were read.
                        Iterator causeIterator = summary.causes.iterator();
                        while (causeIterator.hasNext()) {
                            lines.add("Cause: " + (String) causeIterator.next());
                        }
                        List frames = summary.frames;
                        // The backtrace section appears only when at least one frame was parsed;
                        // its heading names the thread, and the tid when known, only when a thread
                        // name exists.
                        if (!frames.isEmpty()) {
                            String threadName = summary.threadName;
                            String threadText;
                            if (threadName != null) {
                                Number tid = summary.tid;
                                String tidText;
                                if (tid == null || (tidText = DelayedTask.prefixed(tid.longValue(), ", tid ")) == null) {
                                    tidText = "";
                                }
                                threadText = Strings.concatFive(" (thread \"", threadName, "\"", tidText, ")");
                                if (threadText == null) {
                                    threadText = "";
                                }
                            } else {
                                threadText = "";
                            }
                            lines.add("--- Backtrace".concat(threadText));
                            // At most 64 frames are printed; the index counts from 0 among the
                            // printed frames.
                            Iterator frameIterator = CollectionHelpers.take(frames, 64).iterator();
                            int index = 0;
                            while (frameIterator.hasNext()) {
                                Object next = frameIterator.next();
                                int nextIndex = index + 1;
                                if (index < 0) {
                                    CommonUtils.throwIndexOverflow();
                                    throw null;
                                }
                                Object[] args = new Object[2];
                                Frame frame = (Frame) next;
                                StringBuilder builder = new StringBuilder();
                                args[0] = index;
                                args[1] = frame.relPc;
                                // Index 3 with relPc 0x1a2b prints "#03 pc 0000000000001a2b  ":
                                // the index padded to two digits and the pc to sixteen hex digits.
                                builder.append(String.format("#%02d pc %016x  ", Arrays.copyOf(args, 2)));
                                String fileName = frame.file;
                                if (fileName != null) {
                                    if (fileName.length() <= 0) {
                                        fileName = null;
                                    }
                                    if (fileName == null) {
                                        // A null or empty file name prints as "<unknown>" so each
                                        // frame line keeps the same shape.
                                        fileName = "<unknown>";
                                    }
                                } else {
                                    fileName = "<unknown>";
                                }
                                builder.append(fileName);
                                String functionName = frame.function;
                                if (functionName != null && functionName.length() != 0) {
                                    // A function name adds " (name+offset)", for example "
                                    // (foo+16)" for offset 16.
                                    builder.append(BlakeHelpers.concatThree(" (", functionName, "+").append(frame.offset).append(")").toString());
                                }
                                String buildId = frame.buildId;
                                if (buildId != null && buildId.length() != 0) {
                                    builder.append(" (BuildId: " + buildId + ")");
                                }
                                lines.add(builder.toString());
                                index = nextIndex;
                            }
                            // With 100 frames the line reads "… 36 more frames", counting those
                            // beyond the first 64.
                            if (frames.size() > 64) {
                                lines.add("… " + (frames.size() - 64) + " more frames");
                            }
                        }
                        ArrayList logLines = summary.logLines;
                        if (!logLines.isEmpty()) {
                            lines.add("--- The process's last log lines");
                            // Only the last 80 log lines are kept, because the newest lines are
                            // the ones nearest the crash.
                            ListAppendUtil.addAll(lines, CollectionHelpers.takeLast(80, logLines));
                        }
                        ListAppendUtil.addAll(report, lines);
                    } else if (trace.length == 0) {
                        report.add("(no tombstone kept by the system)");
                    } else {
                        // Used when the tombstone could not be summarized: it is shown as text or
                        // reduced to printable runs.
                        Charset charset = DefaultCharsets.DEFAULT;
                        String tombstone = new String(trace, charset);
                        report.add("--- Tombstone");
                        // Counts newline characters to decide whether the tombstone looks like
                        // text.
                        int newlines = 0;
                        for (int position = 0; position < tombstone.length(); position++) {
                            if (tombstone.charAt(position) == '\n') {
                                newlines++;
                            }
                        }
                        List excerpt;
                        textual: {
                            // plain text tombstone: several lines and no NUL characters
                            if (newlines > 3) {
                                int position = 0;
                                while (true) {
                                    if (position >= tombstone.length()) {
                                        excerpt = CollectionHelpers.take(StringHelpers.lines(tombstone), 160);
                                        break textual;
                                    }
                                    if (tombstone.charAt(position) == '\0') {
                                        break;
                                    }
                                    position++;
                                }
                            }
                            // binary tombstone: printable runs of at least 12 characters
                            ArrayList printableRuns = new ArrayList<>();
                            StringBuilder builder = new StringBuilder();
                            // Bytes are read as unsigned; printable ASCII from 32 to 126 and tab
                            // extend the current run, and any other byte ends it. Only runs of at
                            // least 12 characters are kept.
                            for (byte value : trace) {
                                int character = value & 0xff;
                                if (32 <= character && character < 127 || character == 9) {
                                    builder.append((char) character);
                                } else {
                                    if (builder.length() >= 12) {
                                        printableRuns.add(builder.toString());
                                    }
                                    builder.setLength(0);
                                }
                            }
                            // The run still open at the end of the bytes is kept under the same
                            // 12-character rule.
                            if (builder.length() >= 12) {
                                printableRuns.add(builder.toString());
                            }
                            ArrayList relevantRuns = new ArrayList<>();
                            // A run is kept when it contains at least one of the keywords; it is
                            // added once even if several match.
                            for (Object run : printableRuns) {
                                String runText = (String) run;
                                List keywords = CommonUtils.listOf(new String[]{"fatal", "abort", "panic", "signal", "malloc",
                                        "error"});
                                if (keywords.isEmpty()) {
                                    continue;
                                }
                                Iterator keywordIterator = keywords.iterator();
                                while (keywordIterator.hasNext()) {
                                    if (StringHelpers.contains(runText, (String) keywordIterator.next(), true)) {
                                        relevantRuns.add(run);
                                        break;
                                    }
                                }
                            }
                            // Duplicate runs are removed before keeping the first 40.
                            excerpt = CollectionHelpers.take(CollectionHelpers.distinct(relevantRuns), 40);
                        }
                        ListAppendUtil.addAll(report, excerpt);
                    }
                }
            } else if (lastJavaCrash != null) {
                long exitTime = info.getTimestamp();
                if (Math.abs(lastJavaCrash.time - exitTime) < 60000L) {
                    report.add("--- Exception (thread \"" + lastJavaCrash.thread + "\")");
                    ListAppendUtil.addAll(report, StringHelpers.lines(lastJavaCrash.text));
                } else {
                    report.add("(no exception text kept for this crash)");
                }
            } else {
                report.add("(no exception text kept for this crash)");
            }
            // The stderr lines are looked up with the exit record's pid.
            ListAppendUtil.addAll(report, readNativeStderr(context, info.getPid()));
            // The lines are joined with newlines and only the last 48000 characters are kept, so a
            // very long report loses its header first.
            String text = StringHelpers.takeLast(48000, CollectionHelpers.joinToString(report, "\n", null, null, null, 62));
            return new MapEntry(timestamp, text);
        }
        // With no usable exit record, the Java crash record alone gives the report, dated by its
        // own time.
        if (lastJavaCrash != null) {
            ArrayList report = new ArrayList<>();
            long time = lastJavaCrash.time;
            ListAppendUtil.addAll(report, buildHeader(time));
            report.add("Reason: crash (uncaught Java/Kotlin exception)");
            report.add("--- Exception (thread \"" + lastJavaCrash.thread + "\")");
            ListAppendUtil.addAll(report, StringHelpers.lines(lastJavaCrash.text));
            // The pid read from the file header may be null here.
            ListAppendUtil.addAll(report, readNativeStderr(context, lastJavaCrash.pid));
            String text = StringHelpers.takeLast(48000, CollectionHelpers.joinToString(report, "\n", null, null, null, 62));
            return new MapEntry(time, text);
        }
        // Reached only when no crash-like exit record qualified and no Java crash record could be
        // read.
        return null;
    }
}
