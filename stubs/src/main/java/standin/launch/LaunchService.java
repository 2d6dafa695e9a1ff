/* Stand-in for the Fabric loader's mixin service (not the real loader): connects sponge-mixin to the start's
   GameClassLoader. Class bytes come from the classpath (and the JDK image), the transformer from the factory that
   Mixin offers, the phases from the consumer Mixin wires in. Every config is read as required. Mixin's log goes to
   SLF4J. */
package standin.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LineNumberNode;
import org.objectweb.asm.tree.LocalVariableNode;
import org.objectweb.asm.tree.LookupSwitchInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TableSwitchInsnNode;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public class LaunchService extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IClassTracker {
    private static final ClassLoader APP = LaunchService.class.getClassLoader();
    /** The mixin configs the start added (see {@link #getResourceAsStream}). */
    static final Set<String> CONFIGS = ConcurrentHashMap.newKeySet();

    private IConsumer<Phase> phases;
    private IMixinTransformer transformer;

    @Override
    public String getName() {
        return "Standin";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        phases = phaseConsumer;
    }

    /** The transformer, made once from the factory Mixin offered (MixinExtras needs it before the configs). */
    synchronized IMixinTransformer transformer() {
        if (transformer == null) {
            transformer = getInternal(IMixinTransformerFactory.class).createTransformer();
        }
        return transformer;
    }

    /** Moves Mixin through INIT to DEFAULT, the phase the configs added before are selected in. */
    void enterDefaultPhase() {
        phases.accept(Phase.INIT);
        phases.accept(Phase.DEFAULT);
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null; // no other transformers
    }

    @Override
    public IClassTracker getClassTracker() {
        return this;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    /** Mixin reads its configs here; each one the start added is read as "required", so any mixin error stops it. */
    @Override
    public InputStream getResourceAsStream(String name) {
        InputStream in = APP.getResourceAsStream(name);
        if (in == null || !CONFIGS.contains(name)) {
            return in;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();
            config.addProperty("required", true);
            return new ByteArrayInputStream(config.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected ILogger createLogger(String name) {
        return new Log(name);
    }

    // IClassProvider: game classes through the GameClassLoader, Mixin's own agents through the application loader

    @Override
    @Deprecated
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return findClass(name, true);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        // The audit asks for initialised targets: loading defines and transforms them, initialisation waits for first
        // use (as it would in the game), so no class initialiser runs out of its order at boot.
        return Class.forName(name, false, Launcher.game());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, APP);
    }

    // IClassBytecodeProvider: the untransformed bytes of any class, game, mod or JDK

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, ClassReader.EXPAND_FRAMES);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        String path = name.replace('.', '/') + ".class";
        try (InputStream in = APP.getResourceAsStream(path)) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            if (name.contains(".mixin.")) {
                dropReturnLineNumbers(node);
            }
            return node;
        }
    }

    /**
     * javac 25 gives the final return of a constructor its own line number; Mixin reads a mixin's field
     * initialisers up to the constructor's last line, so with that line present it copies none of them into
     * the target. Dropping that line number (and its label, when nothing else refers to it) lets Mixin see
     * them again, ending at their last field store as it expects.
     */
    private static void dropReturnLineNumbers(ClassNode node) {
        for (MethodNode method : node.methods) {
            if (!method.name.equals("<init>")) continue;
            AbstractInsnNode insn = method.instructions.getLast();
            while (insn != null && insn.getOpcode() != Opcodes.RETURN) insn = insn.getPrevious();
            Set<LabelNode> used = new HashSet<>();
            if (method.localVariables != null) {
                for (LocalVariableNode local : method.localVariables) {
                    used.add(local.start);
                    used.add(local.end);
                }
            }
            for (AbstractInsnNode other : method.instructions) {
                if (other instanceof JumpInsnNode jump) used.add(jump.label);
                if (other instanceof FrameNode || other instanceof TableSwitchInsnNode || other instanceof LookupSwitchInsnNode) return;
            }
            if (method.tryCatchBlocks != null && !method.tryCatchBlocks.isEmpty()) continue;
            for (AbstractInsnNode before = insn == null ? null : insn.getPrevious(); before != null && before.getOpcode() < 0; ) {
                AbstractInsnNode previous = before.getPrevious();
                if (before instanceof LineNumberNode || (before instanceof LabelNode label && !used.contains(label))) {
                    method.instructions.remove(before);
                }
                before = previous;
            }
        }
    }

    // IClassTracker

    @Override
    public void registerInvalidClass(String className) {
    }

    @Override
    public boolean isClassLoaded(String className) {
        return Launcher.game().isLoaded(className);
    }

    @Override
    public String getClassRestrictions(String className) {
        return "";
    }

    /** Mixin's log on SLF4J, under "mixin" (quiet below WARN unless configured otherwise). */
    static final class Log extends LoggerAdapterAbstract {
        private final org.slf4j.Logger slf4j;

        Log(String id) {
            super(id);
            slf4j = LoggerFactory.getLogger(id.startsWith("mixin") ? id : "mixin." + id);
        }

        @Override
        public String getType() {
            return "SLF4J";
        }

        private static org.slf4j.event.Level level(Level level) {
            return switch (level) {
                case FATAL, ERROR -> org.slf4j.event.Level.ERROR;
                case WARN -> org.slf4j.event.Level.WARN;
                case INFO -> org.slf4j.event.Level.INFO;
                case DEBUG -> org.slf4j.event.Level.DEBUG;
                case TRACE -> org.slf4j.event.Level.TRACE;
            };
        }

        @Override
        public void catching(Level level, Throwable t) {
            log(level, "Catching " + t, t);
        }

        @Override
        public void log(Level level, String message, Object... params) {
            slf4j.atLevel(level(level)).log(message, params);
        }

        @Override
        public void log(Level level, String message, Throwable t) {
            slf4j.atLevel(level(level)).setCause(t).log(message);
        }

        @Override
        public <T extends Throwable> T throwing(T t) {
            log(Level.WARN, "Throwing " + t, t);
            return t;
        }
    }
}
