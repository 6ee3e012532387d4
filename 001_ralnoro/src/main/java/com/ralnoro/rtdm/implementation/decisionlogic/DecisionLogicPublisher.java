/*
 * Checks the target folder and generates DS2 code for the working set. It then writes the code
 * into a Transformation object in that folder, creating the object and its text note on first
 * publish or updating them when overwrite is set. Every message goes first to a private buffer. On
 * a reported outcome, that buffer is copied to the caller's log and returned inside
 * ExecutionResults, whose error flag is set only on a reported failure.
 */
package com.ralnoro.rtdm.implementation.decisionlogic;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.DecisionLogicTargets;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.TextStore;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.rtdm.implementation.WorkingSetFactory;
import com.ralnoro.rtdm.implementation.ds2.DS2PackageGenerator;
import com.ralnoro.rtdm.implementation.ds2.ExecutionResults;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * Publishes flows as a decision-logic object: the DS2 packages generated from the flows, kept in a
 * folder of the metadata server's model repository under the object's name, with the targets it
 * is meant for as its role.
 */
public class DecisionLogicPublisher {
    private final RDMRepositoryInterface m_repository;
    private final OMIRepositoryInterface m_omiRepository;
    private final SessionContextInterface m_session;
    private final String m_workspaceServer;

    public DecisionLogicPublisher(RDMRepositoryInterface repository, OMIRepositoryInterface omiRepository, SessionContextInterface session,
            String workspaceServer) {
        m_repository = repository;
        m_omiRepository = omiRepository;
        m_session = session;
        m_workspaceServer = workspaceServer;
    }

    /**
     * Returns an error result rather than throwing in three cases: the folder is missing or not a
     * Tree, the object exists and overwrite is false, or any step throws RTDMException. Any other
     * exception is wrapped in a new RTDMException and thrown, and the caller's log then receives
     * none of the buffered messages.
     */
    public ExecutionResults publish(String name, String folderPath, String topFlowName, List<String> flowNames, WorkingSetFactory wsf,
            List<DecisionLogicTargets> targets, boolean overwrite, PrintWriter log) {
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text);
        try {
            DecisionLogicBuilder builder = new DecisionLogicBuilder(m_omiRepository.getServer());
            FolderInterface folder = builder.getFolder(folderPath);
            // A folder whose repository entity is not a Tree is treated like a missing one,
            // because the later cast to Tree and the object store both come from that entity.
            if (folder == null || !(folder.getRepositoryEntity() instanceof Tree))
                return failed(out, text, log, "Folder " + folderPath + " does not exist.");
            Root existing = DecisionLogicBuilder.find(folder, name);
            if (existing != null && !overwrite)
                return failed(out, text, log, "Decision logic " + name + " already exists in " + folderPath + ".");
            // Generation runs only after both checks pass. It writes its NOTE and WARNING lines
            // into the same buffer as this method's own messages.
            String code = new DS2PackageGenerator().GeneratePackages(wsf, m_repository, out);
            StringBuilder role = new StringBuilder();
            // Joins the target values with single spaces, e.g. two targets A and B give "A B"; an
            // empty list leaves the role empty.
            for (DecisionLogicTargets t : targets)
                role.append(role.length() == 0 ? "" : " ").append(t.value());
            Tree tree = (Tree) folder.getRepositoryEntity();
            MdObjectStore store = tree.getObjectStore();
            // An existing object that is not a Transformation fails this cast, and the
            // ClassCastException is wrapped by the generic catch.
            Transformation tr = (Transformation) existing;
            TextStore note = null;
            if (tr == null) {
                // The first eight characters of the folder tree's id are passed through to the
                // factory. An id shorter than that makes substring throw, which ends in the
                // generic catch.
                tr = (Transformation) store.getFactory().createComplexMetadataObject(store, name, "Transformation", tree.getId().substring(0, 8));
                tr.setPublicType(DecisionLogicBuilder.PUBLIC_TYPE);
                tr.getTrees().add(tree);
            } else
                for (Object n : tr.getNotes())
                    if (n instanceof TextStore)
                        note = (TextStore) n;
            if (note == null) {
                note = (TextStore) store.getFactory().createComplexMetadataObject(store, name, "TextStore", tree.getId().substring(0, 8));
                tr.getNotes().add(note);
            }
            tr.setTransformRole(role.toString());
            tr.setDesc("Top flow " + topFlowName + "; flows " + flowNames);
            note.setStoredText(code);
            // Called once, after the object, its note, role, description and text are all set.
            store.updatedMetadataAll();
            out.println("NOTE: Decision logic " + name + " published to " + folderPath + " (" + flowNames.size() + " flows, session "
                    + m_session + ", workspace server " + m_workspaceServer + ").");
            out.flush();
            log.print(text);
            return new ExecutionResults(false, text.toString());
        } catch (RTDMException e) {
            return failed(out, text, log, e.getMessage());
        } catch (Exception e) {
            throw new RTDMException("Cannot publish decision logic " + name + " to the metadata server.", e);
        }
    }

    /**
     * Appends an ERROR line to the buffer and copies the whole buffer, including earlier NOTE
     * lines, to the caller's log. It returns that text with the error flag set.
     */
    private static ExecutionResults failed(PrintWriter out, StringWriter text, PrintWriter log, String message) {
        out.println("ERROR: " + message);
        out.flush();
        log.print(text);
        return new ExecutionResults(true, text.toString());
    }
}
