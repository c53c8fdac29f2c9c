/*
 * Supplies the plugin buttons for a conversation's input panel from the PluginModel list given at
 * construction. On each request every model's class is instantiated afresh through its public
 * no-arg constructor and sorted into private and group lists by its TYPE. The conversation type
 * then picks one list, placed after a PhotoPlugin.
 */
package com.dratavan.xchat_android_core.module_im.extension;

import android.content.Context;

import com.dratavan.xchat_android_core.module_im.extension.ipugin.PhotoPlugin;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class SealExtensionModule extends DefaultExtensionModule {
    private List<PluginModel> pluginModels;

    public  SealExtensionModule(Context context, List<PluginModel> plugins) {
        super(context);
        pluginModels  = plugins;
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType){
        List<IPluginModule> pluginModules = new ArrayList();
        List<IPluginModule> pluginModulesPri = new ArrayList();
        List<IPluginModule> pluginModulesGroup = new ArrayList();
        if (!CollectionUtils2.isEmpty(pluginModels))
            for (PluginModel pluginModel:pluginModels){
                try {
                    // A class without a public no-arg constructor, or one not implementing
                    // IPluginModule, throws here; the exception is printed and that model is
                    // skipped.
                    IPluginModule iPluginModule = (IPluginModule) pluginModel.getAClass().getConstructor().newInstance();
                    // An ALL model puts the same instance into both lists.
                    if (pluginModel.getType() == PluginModel.TYPE.ALL) {
                        pluginModulesPri.add(iPluginModule);
                        pluginModulesGroup.add(iPluginModule);
                    } else if (pluginModel.getType() == PluginModel.TYPE.PRIVATE)
                        pluginModulesPri.add(iPluginModule);
                    else if (pluginModel.getType() == PluginModel.TYPE.GROUP)
                        pluginModulesGroup.add(iPluginModule);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        // conversationType must be non-null; types other than GROUP and PRIVATE get an empty list,
        // and with no models only the PhotoPlugin is returned.
        if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            pluginModules.add(new PhotoPlugin());
            pluginModules.addAll(pluginModulesGroup);
        } else if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            pluginModules.add(new PhotoPlugin());
            pluginModules.addAll(pluginModulesPri);
        }
        return pluginModules;
    }
}
