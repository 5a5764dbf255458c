// Runs Jetifier (com.android.tools.build.jetifier) over AARs built on the support library, so that
// they name AndroidX: java -cp <jetifier class path> Jetify.java <out dir> <aar>...
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        // not reversed, not rewriting the support library itself, fallback for unknown types,
        // no ambiguous packages, signatures kept, no data-binding version
        Processor processor = Processor.Companion.createProcessor3(
                config, false, false, true, false, false, null);
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 1; i < args.length; i++) {
            File in = new File(args[i]);
            files.add(new FileMapping(in, new File(args[0], in.getName())));
        }
        processor.transform2(files, true, false);
    }
}
