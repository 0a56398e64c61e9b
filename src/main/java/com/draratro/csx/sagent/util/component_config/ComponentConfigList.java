package com.draratro.csx.sagent.util.component_config;

import com.draratro.csx.sagent.fw.base.StreamSource;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one component config, with the id of its variant.
 * <p>
 * Asset format (UTF-8 text, read by {@link #load}): one row per line; blank lines and lines
 * starting with '#' are skipped. A row is comma separated:
 * </p>
 * <pre>
 * TYPE,code,supportVersion,presentationVersion,reverseInvokerVersion[,extra]
 *
 * RECIPE,clock,1,1,1
 * REVERSE_INVOKER,clock,,,1,com.example.ClockReverseInvokerTarget
 * </pre>
 * <ul>
 * <li>TYPE is a {@link ComponentConfigItemType} name (RECIPE or REVERSE_INVOKER).</li>
 * <li>code is the recipe code (RecipeComponentConfigItemId), e.g. "clock".</li>
 * <li>A version is an integer; an empty field means none (null).</li>
 * <li>extra: on a REVERSE_INVOKER row, the class name of its ReverseInvokerTarget; it serves
 * the RECIPE row of the same code and reverseInvokerVersion.</li>
 * </ul>
 * A malformed row makes {@link #load} throw SAgentException COMPONENT_CONFIG_ITEM_SYNTAX_ERROR.
 */
public class ComponentConfigList extends ArrayList<ComponentConfigItem> {
    private static final long serialVersionUID = 1L;

    private final ComponentConfigId mComponentConfigId;

    public ComponentConfigList(final ComponentConfigId componentConfigId, final List<ComponentConfigItem> items) {
        super(items);
        mComponentConfigId = componentConfigId;
    }

    public ComponentConfigId getComponentConfigId() {
        return mComponentConfigId;
    }

    /**
     * Reads a config in the format above.
     *
     * @throws SAgentException COMPONENT_CONFIG_RESOURCE_NOT_FOUND if the source cannot be read,
     *         COMPONENT_CONFIG_ITEM_SYNTAX_ERROR for a malformed row
     */
    public static ComponentConfigList load(final ComponentConfigId componentConfigId, final StreamSource source) {
        final List<ComponentConfigItem> items = new ArrayList<ComponentConfigItem>();
        try (InputStream in = source.openStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                items.add(parseItem(line));
            }
        } catch (IOException e) {
            throw new SAgentException(SAgentErrorCode.COMPONENT_CONFIG_RESOURCE_NOT_FOUND, e);
        }
        return new ComponentConfigList(componentConfigId, items);
    }

    private static ComponentConfigItem parseItem(final String line) {
        final String[] f = line.split(",", -1);
        if (f.length < 5 || f.length > 6 || f[1].trim().isEmpty()) {
            throw new SAgentException(SAgentErrorCode.COMPONENT_CONFIG_ITEM_SYNTAX_ERROR, line);
        }
        try {
            return new ComponentConfigItem(ComponentConfigItemType.valueOf(f[0].trim()),
                    new ComponentConfigItemId(f[1].trim()), version(f[2]), version(f[3]), version(f[4]),
                    f.length == 6 ? f[5].trim() : null);
        } catch (IllegalArgumentException e) {
            // Unknown type name or a version that is not a number.
            throw new SAgentException(SAgentErrorCode.COMPONENT_CONFIG_ITEM_SYNTAX_ERROR, line, e);
        }
    }

    private static Integer version(final String field) {
        return field.trim().isEmpty() ? null : Integer.valueOf(field.trim());
    }
}
